package app.net.intercept;

import g.a0;
import g.e0;
import g.i0.f.f_2;

/**
 * Forwards the request unchanged. Any exception from the chain is rethrown as is.
 */
public final class PassThroughInterceptor implements g.v {
    @Override
    @org.jetbrains.annotations.NotNull
    public e0 a(@org.jetbrains.annotations.NotNull g.v.a_2 chain) throws java.io.IOException {
        f_2 realChain = (f_2) chain;
        a0 request = realChain.f;
        try {
            e0 response = realChain.a(request);
            return response;


        } catch (java.lang.Exception e) {
            throw e;
        }
    }
}
