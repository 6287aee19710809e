/*
 * When run, sets the view given at construction to GONE, so it is hidden and no longer takes space
 * in the layout.
 */
package app.takemoney.listeners;

import android.view.View;

/**
 * 隐藏给定的 view
 */
public final class HideViewRunnable implements Runnable {
    public HideViewRunnable(final View view, final int delay, final int event) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }

    public final View view;
}
