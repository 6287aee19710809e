/*
 * Click listener that forwards clicks to a BaseActivity: each click first calls showLoadingState
 * on the target, then passes the clicked view to onChildViewClick.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final BaseActivity target;

    @Override
    public final void onClick(View view) {
        this.target.showLoadingState();
        BaseActivity target = this.target;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        target.onChildViewClick(view);
    }

    public ViewClickListener(BaseActivity target) {
        this.target = target;
    }
}
