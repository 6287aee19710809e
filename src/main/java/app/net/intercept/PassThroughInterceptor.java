/*
 * Forwards each request down the chain unchanged and returns its response as is; any exception
 * from proceed is rethrown unchanged, so the call behaves as if the interceptor were absent.
 */
package app.net.intercept;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {
    @Override
    @org.jetbrains.annotations.NotNull
    public Response intercept(@org.jetbrains.annotations.NotNull Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            return response;


        } catch (java.lang.Exception e) {
            throw e;
        }
    }
}
