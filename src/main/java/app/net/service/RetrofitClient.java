package app.net.service;

import app.net.domain.DomainUrlInterceptor;
import app.net.intercept.CacheControlInterceptor;
import app.net.intercept.CryptoInterceptor;
import app.net.intercept.PassThroughInterceptor;
import b.d.a.c.i_2;
import b.g.c.Gson;
import e.g.b.Intrinsics;
import g.Cache;
import g.Call;
import g.HttpUrl;
import g.OkHttpClient;
import g.i0.Util;
import j.BuiltInConverters;
import j.CallAdapter;
import j.Converter;
import j.OptionalConverterFactory;
import j.Platform;
import j.Retrofit;
import j.c0.a.RxJava3CallAdapterFactory;
import j.d0.a.GsonConverterFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class RetrofitClient {

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(10L, TimeUnit.SECONDS);
        builder.z = Util.checkDuration("timeout", 10L, TimeUnit.SECONDS);
        builder.A = Util.checkDuration("timeout", 10L, TimeUnit.SECONDS);

        builder.b(new PassThroughInterceptor());

        DomainUrlInterceptor.INSTANCE.addInterceptor(builder);
        builder.a(new CryptoInterceptor());
        builder.a(new CacheControlInterceptor());

        File cacheDirectory = new File(i_2.c(), "HttpCache");
        builder.j = new Cache(cacheDirectory, 20971520);
        builder.k = null;

        Platform environment = Platform.c;
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList<CallAdapter.Factory>();
        List<Converter.Factory> converterFactories = new ArrayList<Converter.Factory>();
        String baseUrl = ApiUrlConfig.instance.getApiUrl();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl baseHttpUrl = HttpUrl.d(baseUrl);
        Objects.requireNonNull(baseHttpUrl, "baseUrl == null");
        List<String> pathSegments = baseHttpUrl.pathSegments;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseHttpUrl);
        } else {

            Gson jsonSerializer = new Gson();
            GsonConverterFactory converterFactory = new GsonConverterFactory(jsonSerializer);
            converterFactories.add((Converter.Factory) Objects.requireNonNull(converterFactory, "factory == null"));

            RxJava3CallAdapterFactory rxFactory = new RxJava3CallAdapterFactory(null, true);
            CallAdapter.Factory callAdapterFactory = (CallAdapter.Factory) rxFactory;
            callAdapterFactories.add((CallAdapter.Factory) Objects.requireNonNull(callAdapterFactory, "factory == null"));

            Call.Factory callFactory = (Call.Factory) Objects.requireNonNull((Call.Factory) Objects.requireNonNull(builder.a(), "client == null"), "factory == null");

            if (callFactory == null) {

                callFactory = new OkHttpClient();

            }

            Executor executor = environment.defaultCallbackExecutor();

            List<CallAdapter.Factory> callAdapterFactories2 = new ArrayList<CallAdapter.Factory>(callAdapterFactories);
            callAdapterFactories2.addAll(environment.a(executor));

            List<Converter.Factory> converterFactories2 = new ArrayList<Converter.Factory>(1 + converterFactories.size() + (environment.a ? 1 : 0));

            converterFactories2.add(new BuiltInConverters());
            converterFactories2.addAll(converterFactories);
            // 平台默认的转换器
            converterFactories2.addAll(environment.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());

            retrofit = new Retrofit(callFactory, baseHttpUrl, Collections.unmodifiableList(converterFactories2),
                    Collections.unmodifiableList(callAdapterFactories2), executor, false);

        }
    }

    public static final Map<String, Object> serviceCache;

    @NotNull
    public static final RetrofitClient instance = new RetrofitClient();
    public static Retrofit retrofit;

    static {
        serviceCache = new HashMap<String, Object>();
    }

    public final <T> T createService(@NotNull Class<T> serviceCls) {

        Intrinsics.c(serviceCls, "serviceCls");
        String serviceTag = serviceCls.getCanonicalName();
        if (serviceTag == null) {
            throw new UnsupportedOperationException("create retrofit service failed.service class:" + serviceCls);
        } else {

            Map retrofitService = serviceCache;
            Object service = retrofitService.get(serviceTag);
            if (service == null) {
                Object retrofitService2 = retrofit.create(serviceCls);

                Intrinsics.a(retrofitService2);

                retrofitService.put(serviceTag, retrofitService2);

                service = retrofitService2;
            }

            return (T) service;
        }
    }

}
