package app.glide.request;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.jetbrains.annotations.NotNull;

public final class KeyCache {
    @NotNull
    public static final KeyCache instance = new KeyCache();

    /**
     * Entries are never removed here, so the map grows by one key for each distinct string.
     */
    public static final ConcurrentMap<String, b.e.a.n.b_2> cache = new ConcurrentHashMap<>();

    // Returns one shared key per string; if two threads race, the first stored key wins.
    @NotNull
    public final b.e.a.n.b_2 getOrCreateKey(@NotNull String str) {
        b.e.a.n.b_2 cachedKey = cache.get(str);

        if (cachedKey == null) {
            // This key may be thrown away if another thread stores one first.
            b.e.a.n.b_2 newKey = new b.e.a.s.d_2(str);

            b.e.a.n.b_2 existingKey = cache.putIfAbsent(str, newKey);

            if (existingKey != null) {
                newKey = existingKey;
            }
            return newKey;
        }
        return cachedKey;
    }
}
