/*
 * Copies pairs into a given mutable map, where a later duplicate key overwrites the earlier one,
 * and exposes typed EmptySet and EmptyMap.
 */
package util.collections

public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    for ((k, v) in this)
        destination.put(k, v)
    return destination
}

public fun <T> emptySet(): Set<T> = EmptySet

@Suppress("UNCHECKED_CAST")
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>
