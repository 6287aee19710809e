package app.net.intercept;

import a.t.w;

import g.a0;
import g.d_2;
import g.e0;
import g.i0.f.f_2;

public final class CacheControlInterceptor implements g.v {
    @Override
    @org.jetbrains.annotations.Nullable
    public e0 a(@org.jetbrains.annotations.NotNull g.v.a_2 chain) throws java.io.IOException {
        f_2 realChain = (f_2) chain;
        a0 request = realChain.f;
        if (!w.f()) {
            // 无网络时强制使用缓存
            a0.a_2 requestBuilder = request.c();
            d_2 cacheControl = d_2.n;
            String cacheControlValue = cacheControl.toString();
            // An empty value removes the header instead of sending it empty.
            if (cacheControlValue.isEmpty()) {
                requestBuilder.c.c("Cache-Control");
            } else {
                requestBuilder.c.c("Cache-Control", cacheControlValue);
            }
            a0 modifiedRequest = requestBuilder.a();

            e0.a_2 responseBuilder = realChain
                    .a(modifiedRequest, realChain.b_4, realChain.c, realChain.d)
                    .b();
            String maxStale = "public, only-if-cached, max-stale=" + 86400;
            responseBuilder.f.c("Cache-Control", maxStale);
            responseBuilder.f.c("Pragma");

            return responseBuilder.a();
        } else {
            // 有网络时，设置缓存超时时间
            String cacheControl = "public, max-age=" + 0;

            e0.a_2 responseBuilder = realChain.a(request).b();
            responseBuilder.f.c("Cache-Control", cacheControl);
            responseBuilder.f.c("Pragma");

            return responseBuilder.a();
        }
    }
}
