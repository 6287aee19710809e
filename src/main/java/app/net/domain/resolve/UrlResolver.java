package app.net.domain.resolve;

import app.pool.keys.g_2;

import g.u;

import org.jetbrains.annotations.NotNull;

public abstract class UrlResolver {

    @NotNull
    public abstract u resolve(@NotNull u domainUrl, @NotNull u originUrl);


    /**
     * Each resolver instance has its own cache, built with 100L. PathUrlResolver keys it by joined
     * url text.
     */
    @NotNull
    public final g_2<String,String> cache = new g_2<>(100L);
}
