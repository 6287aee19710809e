/*
 * Wraps the empty-state and loading layouts found inside a parent view. It looks up the text, logo
 * and retry button by id on each call instead of caching them. The context taken from the empty
 * layout resolves string resources. The setters change only the empty layout; loadingLayout is
 * exposed for callers to show or hide.
 */
package app.page;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.settings.UtilsKt;
import app.settings.ViewIds;

import com.renbeto.common.res.widget.SuperTextView;

import org.jetbrains.annotations.NotNull;

public final class EmptyView {

    public final Context context;

    @NotNull
    public final View emptyLayout;

    public final LinearLayout loadingLayout;

    @NotNull
    public final ImageView getLogoView() {
        // The lookup runs on every call; if the view with this id is not an ImageView, the cast
        // throws ClassCastException.
        View view = this.emptyLayout.findViewById(ViewIds.base_refresh_empty_logo);
        return (ImageView) view;
    }

    public final void setEmptyTextRes(@StringRes int textResId) {
        Context context = this.context;
        // Resolves the resource through UtilsKt.getXmlString with the empty layout's context, then
        // sets the text through setEmptyText.
        String text = UtilsKt.getXmlString(context, textResId);
        this.setEmptyText(text);
    }

    public final void setEmptyTextColor(@ColorInt int color) {
        View view = this.emptyLayout.findViewById(ViewIds.base_refresh_empty_text);
        ((TextView) view).setTextColor(color);
    }

    public final void setEmptyBackground(@ColorInt int color) {
        // A new ColorDrawable is built on each call and replaces any earlier background of the
        // empty layout.
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(color);
        ViewCompat.setBackground(this.emptyLayout, drawable);
    }

    public final void setEmptyText(@NotNull CharSequence text) {
        View view = this.emptyLayout.findViewById(ViewIds.base_refresh_empty_text);
        ((TextView) view).setText(text);
    }

    /**
     * Sets the SuperTextView's normal selector color, then calls applyBackground so the change
     * takes effect.
     */
    public final void setRetryTextColor(@ColorInt int color) {
        View view = this.emptyLayout.findViewById(ViewIds.base_refresh_empty_retry);
        ((SuperTextView) view).setSelectorNormalColor(color).applyBackground();
    }

    public final void setRetryVisible(boolean visible) {
        View view = this.emptyLayout.findViewById(ViewIds.base_refresh_empty_retry);
        TextView retryView = (SuperTextView) view;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden retry button takes no space in the
        // layout.
        byte visibility;
        if (visible) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        retryView.setVisibility(visibility);
    }

    public final void setRetryClickListener(@NotNull View.OnClickListener listener) {
        View clickBtn = this.emptyLayout.findViewById(ViewIds.base_refresh_empty_retry);
        // The button's current text is stored under this key before the listener is set, so the
        // label as it was at that moment can be read later with getTag(key).
        int tagKey = ViewIds.empty_retry_button_tag_key;
        ((SuperTextView) clickBtn).setTag(tagKey, ((TextView) clickBtn).getText());
        ((View) clickBtn).setOnClickListener(listener);
    }

    /**
     * The casts require base_refresh_empty to be a ConstraintLayout and base_refresh_loading a
     * LinearLayout; otherwise construction throws ClassCastException.
     */
    public EmptyView(@NotNull View emptyParent) {
        View view = emptyParent.findViewById(ViewIds.base_refresh_empty);
        this.emptyLayout = (ConstraintLayout) view;
        view = emptyParent.findViewById(ViewIds.base_refresh_loading);
        this.loadingLayout = (LinearLayout) view;
        // The context is read only after emptyLayout is assigned, because it comes from that view.
        view = this.emptyLayout;
        this.context = view.getContext();
    }
}
