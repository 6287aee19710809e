package app.net.intercept;

import com.blankj.utilcode.util.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    @Override
    @org.jetbrains.annotations.Nullable
    public Response intercept(@org.jetbrains.annotations.NotNull Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            // 无网络时强制使用缓存
            Request.Builder requestBuilder = request.newBuilder();
            // With FORCE_CACHE, OkHttp answers from the cache only and returns a 504 response when
            // nothing is cached.
            CacheControl cacheControl = CacheControl.FORCE_CACHE;
            requestBuilder.cacheControl(cacheControl);
            Request modifiedRequest = requestBuilder.build();

            Response.Builder responseBuilder = chain
                    .proceed(modifiedRequest)
                    .newBuilder();
            String maxStale = "public, only-if-cached, max-stale=" + 86400;
            responseBuilder.header("Cache-Control", maxStale);
            responseBuilder.removeHeader("Pragma");

            return responseBuilder.build();
        } else {
            // 有网络时，设置缓存超时时间
            String cacheControl = "public, max-age=" + 0;

            Response.Builder responseBuilder = chain.proceed(request).newBuilder();
            responseBuilder.header("Cache-Control", cacheControl);
            responseBuilder.removeHeader("Pragma");

            return responseBuilder.build();
        }
    }
}
