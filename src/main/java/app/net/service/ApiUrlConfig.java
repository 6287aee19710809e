/*
 * Keeps the process-wide API and data base URLs in static fields behind a singleton, and supplies
 * a list of server base URLs. Both fields start as empty strings, so the getters return "" until a
 * setter runs.
 */
package app.net.service;

import kotlin.collections.CollectionsKt;
import app.net.domain.DomainUrlInterceptor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class ApiUrlConfig {
    @NotNull
    public static final ApiUrlConfig instance = new ApiUrlConfig();
    @NotNull
    public static String dataUrl;
    @NotNull
    public static String apiUrl;

    static {
        // unused cache instance
        new ConcurrentHashMap<>();
        dataUrl = "";
        apiUrl = "";
    }

    @NotNull
    public final List<String> getBaseUrls() {
        // The system property app.server.urls (comma-separated) replaces the list when set
        String urls = System.getProperty("app.server.urls");
        if (urls != null) {
            return Arrays.asList(urls.split(","));
        }
        return CollectionsKt.listOf(new String[]{
                "http://url.service3.example:8888/",
                "http://url.service1.example:8888/",
                "http://url.service2.example:8888/"
        });
    }

    public final void setApiUrl(@NotNull String apiUrl) {
        ApiUrlConfig.apiUrl = apiUrl;
    }

    @NotNull
    public final String getApiUrl() {
        return apiUrl;
    }

    public final void setDataUrl(@NotNull String dataUrl) {
        ApiUrlConfig.dataUrl = dataUrl;
    }

    @NotNull
    public final String getDataUrl() {
        return dataUrl;
    }

    /**
     * Only dataUrl is stored here. The API URL goes to the domain interceptor, and the apiUrl
     * field keeps its previous value.
     */
    public final void setUrls(@NotNull String apiUrl, @NotNull String dataUrl) {
        // 动态域名
        DomainUrlInterceptor.INSTANCE.setGlobalDomain(apiUrl);
        ApiUrlConfig.dataUrl = dataUrl;
    }

}
