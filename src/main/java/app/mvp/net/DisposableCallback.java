package app.mvp.net;

import org.jetbrains.annotations.NotNull;

import c.a.a.c.c_2;

/**
 * RequestPresenter.addDisposable hands its argument to this method.
 */
public interface DisposableCallback extends NetResultListener {

    void addDisposable(@NotNull c_2 dispose);
}
