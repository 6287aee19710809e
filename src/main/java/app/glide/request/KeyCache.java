/*
 * Caches one Glide ObjectKey per string in a static concurrent map, so repeated requests for the
 * same string reuse one key object.
 */
package app.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.jetbrains.annotations.NotNull;

public final class KeyCache {
    @NotNull
    public static final KeyCache instance = new KeyCache();

    /**
     * Nothing here removes entries, so each distinct string stays mapped for the life of the
     * process.
     */
    public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    // Returns one shared key per string; if two threads race, the first stored key wins.
    @NotNull
    public final Key getOrCreateKey(@NotNull String str) {
        Key cachedKey = cache.get(str);

        if (cachedKey == null) {
            Key newKey = new ObjectKey(str);

            Key existingKey = cache.putIfAbsent(str, newKey);

            if (existingKey != null) {
                newKey = existingKey;
            }
            return newKey;
        }
        return cachedKey;
    }
}
