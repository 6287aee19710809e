package app.net.domain;

import g.u;

import org.jetbrains.annotations.NotNull;

/**
 * Receives url replacements, either against a domain url or a path string.
 */
public interface DomainListener {

    void replaceUrl(@NotNull u domainUrl, @NotNull u url);


    void replaceUrlPath(@NotNull u urlString, @NotNull String resolvePath);
}
