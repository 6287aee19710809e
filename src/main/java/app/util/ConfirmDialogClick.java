/*
 * Dismisses the held dialog and then invokes the no-argument callback on every click; the
 * callback's return value is discarded.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class ConfirmDialogClick implements android.view.View.OnClickListener {
   public final kotlin.jvm.functions.Function0 callback;
   public final Dialog dialog;

   public ConfirmDialogClick(Dialog dialog, kotlin.jvm.functions.Function0 callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.callback.invoke();
   }
}
