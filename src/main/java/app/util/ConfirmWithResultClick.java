/*
 * Dismisses the dialog on each click, then invokes the callback if one was given.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class ConfirmWithResultClick implements android.view.View.OnClickListener {
   public final kotlin.jvm.functions.Function0 callback;
   public final Dialog dialog;

   public ConfirmWithResultClick(Dialog dialog, kotlin.jvm.functions.Function0 callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      kotlin.jvm.functions.Function0 function = this.callback;
      // A null callback is allowed here: the dialog still closes and nothing else happens.
      if (function != null) {
         kotlin.Unit result = (kotlin.Unit)function.invoke();
      }

   }
}
