/*
 * On each click, dismisses the dialog and then invokes the callback, in that order; the callback
 * receives nothing from the click.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class ConfirmCallbackClick implements android.view.View.OnClickListener {
   public final kotlin.jvm.functions.Function0 callback;
   public final Dialog dialog;

   public ConfirmCallbackClick(Dialog dialog, View view, kotlin.jvm.functions.Function0 callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.callback.invoke();
   }
}
