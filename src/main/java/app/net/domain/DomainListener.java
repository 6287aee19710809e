/*
 * Declares two callbacks, one taking a domain url and a url, the other a url and a path string.
 */
package app.net.domain;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public interface DomainListener {

    void replaceUrl(@NotNull HttpUrl domainUrl, @NotNull HttpUrl url);


    void replaceUrlPath(@NotNull HttpUrl urlString, @NotNull String resolvePath);
}
