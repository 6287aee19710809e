/*
 * Wraps a response held since construction as a Callable; call returns it after a cast that throws
 * ClassCastException unless the value is a ResponseWrapper or null.
 */
package app.api;

import com.renbeto.base.net.netparse.ResponseWrapper;

import java.util.concurrent.Callable;

public final class CallableResponse implements Callable<Object> {
    private final Object response;

    @Override
    public Object call() {
        return (ResponseWrapper) response;
    }

    public CallableResponse(Object _response) {
        response = _response;
    }
}
