package app.lifecycle;

import android.app.Activity;
import android.view.View;

import app.base.callback.ViewStateFlags;

import org.jetbrains.annotations.NotNull;

public interface ActivityHost extends ViewStateFlags {
    /**
     * Both getContentView and getActivity2 are declared never to return null.
     */
    @NotNull
    public View getContentView();

    @NotNull
    public Activity getActivity2();

    public boolean isActive();
}
