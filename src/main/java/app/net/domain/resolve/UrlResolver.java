/*
 * Base for url resolvers mapping a domain url and an origin url to a result, each instance
 * carrying a cache of up to 100 string entries, least recently used evicted first.
 */
package app.net.domain.resolve;

import com.bumptech.glide.util.LruCache;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public abstract class UrlResolver {

    @NotNull
    public abstract HttpUrl resolve(@NotNull HttpUrl domainUrl, @NotNull HttpUrl originUrl);


    @NotNull
    public final LruCache<String,String> cache = new LruCache<>(100L);
}
