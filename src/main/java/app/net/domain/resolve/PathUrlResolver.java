package app.net.domain.resolve;

import g.u;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PathUrlResolver extends UrlResolver{

    @NotNull
    @Override
    public u resolve(@NotNull u domainUrl, @NotNull u originUrl) {
        u.a_2 httpUrlBuilder = originUrl.f();
        final String joinUrl = joinUrls(domainUrl, originUrl);
        // A null or empty cached value counts as a miss and the path is rebuilt.
        String destUrl = cache.a(joinUrl);

        if (destUrl == null || destUrl.length() == 0) {
            // Drop the origin's segments, always keeping at least one empty segment.
            int pathSize = originUrl.g();
            for (int i = 0; i < pathSize; i++) {
                // When removing empties the list, one empty segment is added back, so the next
                // remove(0) never fails.
                httpUrlBuilder.f.remove(0);
                if (httpUrlBuilder.f.isEmpty()) {
                    httpUrlBuilder.f.add("");
                }
            }

            // The domain's segments come first, then the origin's.
            ArrayList<String> pathSegments = new ArrayList<>();
            pathSegments.addAll(domainUrl.c());
            pathSegments.addAll(originUrl.c());
            for (String path : pathSegments) {
                httpUrlBuilder.a(path);
            }
        } else {
            httpUrlBuilder.b(destUrl);
        }
        // Applied after either branch, so cached results also take these values from the domain
        // url.
        httpUrlBuilder.f(domainUrl.a);
        httpUrlBuilder.e(domainUrl.d);
        httpUrlBuilder.a(domainUrl.e);

        u httpUrl = httpUrlBuilder.a();
        // Only freshly built results are stored. A cache hit is never rewritten.
        if (destUrl == null || destUrl.length() == 0) {
            cache.b(joinUrl, httpUrl.b());
        }

        return httpUrl;
    }

    /**
     * Joins the two b() values with no separator.
     */
    public final String joinUrls(u domainUrl, u originUrl) {
        return new StringBuilder()
                .append(domainUrl.b())
                .append(originUrl.b())
                .toString();
    }
}
