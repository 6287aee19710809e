/*
 * Rebuilds a url so its scheme, host and port come from a domain url and its path is the domain's
 * segments followed by the original's; query and fragment stay from the original. The built
 * encoded path is cached under both paths joined as text, so a repeated pair skips the segment
 * work.
 */
package app.net.domain.resolve;

import okhttp3.HttpUrl;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PathUrlResolver extends UrlResolver{

    @NotNull
    @Override
    public HttpUrl resolve(@NotNull HttpUrl domainUrl, @NotNull HttpUrl originUrl) {
        HttpUrl.Builder httpUrlBuilder = originUrl.newBuilder();
        // For a domain path /api and an origin path /users/1, the key is /api/users/1.
        final String joinUrl = joinUrls(domainUrl, originUrl);
        String destUrl = cache.get(joinUrl);

        if (destUrl == null || destUrl.length() == 0) {
            // Drop the origin's segments, always keeping at least one empty segment.
            int pathSize = originUrl.pathSize();
            for (int i = 0; i < pathSize; i++) {
                httpUrlBuilder.removePathSegment(0);
            }

            // Domain segments go first, so the example above yields the path /api/users/1.
            ArrayList<String> pathSegments = new ArrayList<>();
            pathSegments.addAll(domainUrl.encodedPathSegments());
            pathSegments.addAll(originUrl.encodedPathSegments());
            for (String path : pathSegments) {
                httpUrlBuilder.addEncodedPathSegment(path);
            }
        } else {
            httpUrlBuilder.encodedPath(destUrl);
        }
        httpUrlBuilder.scheme(domainUrl.scheme());
        httpUrlBuilder.host(domainUrl.host());
        httpUrlBuilder.port(domainUrl.port());

        HttpUrl httpUrl = httpUrlBuilder.build();
        // Only a freshly built path is stored; a cache hit, which reuses the cached path as is,
        // leaves the entry untouched.
        if (destUrl == null || destUrl.length() == 0) {
            cache.put(joinUrl, httpUrl.encodedPath());
        }

        return httpUrl;
    }

    /**
     * Joins the two encodedPath() values with no separator.
     */
    public final String joinUrls(HttpUrl domainUrl, HttpUrl originUrl) {
        return new StringBuilder()
                .append(domainUrl.encodedPath())
                .append(originUrl.encodedPath())
                .toString();
    }
}
