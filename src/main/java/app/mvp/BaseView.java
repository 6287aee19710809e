/*
 * View contract that gets network callbacks, lifecycle calls, retry requests and a Context that
 * may be null.
 */
package app.mvp;

import android.content.Context;

import app.mvp.net.NetCallback;

import org.jetbrains.annotations.Nullable;

public interface BaseView extends NetCallback {


    void onStart();

    void onStop();

    void onDestroy();

    void onRetry();

    @Nullable
    Context getContext();
}
