package util.coroutines

import kotlin.SinceKotlin

/**
 * Context for a coroutine: a set of [Element] instances, each stored under its [Key].
 */
@SinceKotlin("1.3")
public interface CoroutineContext {
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    public fun minusKey(key: Key<*>): CoroutineContext

    /**
     * The right side wins: an element of context replaces any element of this with the same key.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            // each added element drops the one with the same key; a context left empty takes the element
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element else removed
            }

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    public interface Key<E : Element>

    /**
     * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    public interface Element : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        public val key: Key<*>

        /**
         * The unchecked cast relies on each Key<E> being used only by elements of type E.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun minusKey(key: Key<*>) : CoroutineContext =
            when {
                // Removing its own key leaves the empty context, and any other key leaves this
                // element unchanged.
                this.key == key -> EmptyCoroutineContext
                else -> this
            }

        /**
         * A single element calls operation exactly once, on initial and itself.
         */
        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)
    }
}

/**
 * The context with no elements, of this package's [CoroutineContext].
 */
@SinceKotlin("1.3")
public object EmptyCoroutineContext : CoroutineContext {
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
}
