/*
 * Routes url resolution between two path-joining resolvers: urls whose text contains the path-size
 * marker use a second resolver created on first need, and all others use the one built in the
 * constructor. Each resolver holds its own cache, so marker and plain urls never share cached
 * paths.
 */
package app.net.domain.resolve;

import app.net.domain.DomainUrlInterceptor;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public final class MarkerUrlResolver extends UrlResolver{

    public final PathUrlResolver pathResolver;

    /**
     * Volatile so the double-checked creation in resolve hands other threads a fully built
     * resolver.
     */
    public volatile PathUrlResolver markerResolver;


    public MarkerUrlResolver(@NotNull DomainUrlInterceptor urlManager) {
        super();
        this.pathResolver = new PathUrlResolver();

    }

    @NotNull
    @Override
    public HttpUrl resolve(@NotNull HttpUrl domainUrl, @NotNull HttpUrl url) {
        final String originString = url.toString();
        // Urls carrying the path-size marker go to a separate resolver, created lazily.
        if (originString.contains("#baseurl_path_size=")) {
            if (markerResolver == null) {
                synchronized (this){
                    if (markerResolver == null){
                        markerResolver = new PathUrlResolver();
                    }
                }
            }
            return markerResolver.resolve(domainUrl, url);
        }
        return pathResolver.resolve(domainUrl, url);
    }
}
