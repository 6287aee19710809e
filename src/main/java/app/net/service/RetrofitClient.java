/*
 * Builds a single Retrofit instance when the class is first loaded, and caches service proxies
 * created from it by class name. The OkHttp client gets 10-second timeouts, the domain, crypto and
 * cache-control interceptors, and a disk cache; Retrofit uses Gson and RxJava 3 adapters. The base
 * URL is read once during that load, so ApiUrlConfig must hold the API URL before anything touches
 * this class. Later changes are not seen by the built instance.
 */
package app.net.service;

import app.net.domain.DomainUrlInterceptor;
import app.net.intercept.CacheControlInterceptor;
import app.net.intercept.CryptoInterceptor;
import app.net.intercept.PassThroughInterceptor;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class RetrofitClient {

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);

        // A network interceptor runs only for calls that actually reach the network, after the
        // cache. The crypto and cache-control interceptors below are application interceptors and
        // run in the order they are added.
        builder.addNetworkInterceptor(new PassThroughInterceptor());

        DomainUrlInterceptor.INSTANCE.addInterceptor(builder);
        builder.addInterceptor(new CryptoInterceptor());
        builder.addInterceptor(new CacheControlInterceptor());

        File cacheDirectory = new File(PathUtils.getInternalAppCachePath(), "HttpCache");
        // 20971520 bytes is 20 MiB, stored in HttpCache under the app's internal cache directory.
        builder.cache(new Cache(cacheDirectory, 20971520));

        String baseUrl = ApiUrlConfig.instance.getApiUrl();
        Objects.requireNonNull(baseUrl, "baseUrl == null");

        Gson jsonSerializer = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(jsonSerializer);

        RxJava3CallAdapterFactory rxFactory = RxJava3CallAdapterFactory.create();

        // build() adds the platform's default converters (平台默认的转换器)
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(builder.build())
                .addConverterFactory(converterFactory).addCallAdapterFactory(rxFactory).build();
    }

    public static final Map<String, Object> serviceCache;

    @NotNull
    public static final RetrofitClient instance = new RetrofitClient();
    /**
     * Assigned by the first static block, which runs before this declaration. Because the
     * declaration has no initializer, it leaves that value in place.
     */
    public static Retrofit retrofit;

    static {
        serviceCache = new HashMap<String, Object>();
    }

    public final <T> T createService(@NotNull Class<T> serviceCls) {

        Intrinsics.checkNotNullParameter(serviceCls, "serviceCls");
        // Canonical names key the cache. Local and anonymous classes have none and are rejected.
        String serviceTag = serviceCls.getCanonicalName();
        if (serviceTag == null) {
            throw new UnsupportedOperationException("create retrofit service failed.service class:" + serviceCls);
        } else {

            Map retrofitService = serviceCache;
            Object service = retrofitService.get(serviceTag);
            if (service == null) {
                Object retrofitService2 = retrofit.create(serviceCls);

                Intrinsics.checkNotNull(retrofitService2);

                retrofitService.put(serviceTag, retrofitService2);

                service = retrofitService2;
            }

            return (T) service;
        }
    }

}
