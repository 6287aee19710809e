/*
 * Copies a fixed text to the clipboard when its view is tapped, then shows a success toast.
 */
package app.ui.adapter2;

import android.view.View;

import app.settings.UtilsKt;

import com.blankj.utilcode.util.ClipboardUtils;

import com.crownvip88.pro.R;

public final class CopyClickListener implements View.OnClickListener {

    public final String text;

    public CopyClickListener(String text) {
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        ClipboardUtils.copyText((CharSequence) text);
        UtilsKt.showToastRes(R.string.copy_success);
    }

}
