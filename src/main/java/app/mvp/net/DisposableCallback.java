/*
 * Result listener that also accepts RxJava disposables, so presenters can hand their subscriptions
 * to it.
 */
package app.mvp.net;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableCallback extends NetResultListener {

    void addDisposable(@NotNull Disposable dispose);
}
