/*
 * Callback contract for a request's outcome: an error, the parsed response wrapper, and a
 * completion notice.
 */
package app.mvp.net;

import com.renbeto.base.net.exception.NetRequestException;
import com.renbeto.base.net.netparse.ResponseWrapper;

import org.jetbrains.annotations.NotNull;

public interface NetCallback {

    void onRequestError(@NotNull NetRequestException error);

    void onResponse(@NotNull ResponseWrapper response);

    void onComplete();
}
