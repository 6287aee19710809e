/*
 * Defines no requests of its own: it only hands the callback to RequestPresenter and rejects null,
 * giving a bare presenter.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlainRequester extends RequestPresenter {

    public PlainRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

}
