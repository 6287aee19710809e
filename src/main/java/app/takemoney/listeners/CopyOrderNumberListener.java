/*
 * Copies the order number shown in the given TextView to the clipboard when clicked, then confirms
 * with a success toast.
 */
package app.takemoney.listeners;

import android.view.View;
import android.widget.TextView;

import com.crownvip88.pro.R;

import app.settings.UtilsKt;

import com.blankj.utilcode.util.ClipboardUtils;

public final class CopyOrderNumberListener implements View.OnClickListener {

    public CopyOrderNumberListener(TextView textView) {
        orderNumberTv = textView;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = orderNumberTv;
        CharSequence text = textView.getText();
        boolean isEmpty = text == null || text.length() == 0;
        // Null or empty text is skipped, so the clipboard is untouched and no success toast
        // appears when there is nothing to copy.
        if (!isEmpty) {
            ClipboardUtils.copyText(text);
            UtilsKt.showToastRes(R.string.copy_success);
        }
    }

    public final TextView orderNumberTv;
}
