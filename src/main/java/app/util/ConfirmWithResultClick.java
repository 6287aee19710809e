package app.util;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog; the callback may be null and is then skipped.
 */
public final class ConfirmWithResultClick implements android.view.View.OnClickListener {
   public final e.g.a.a_2 callback;
   public final Dialog dialog;

   public ConfirmWithResultClick(Dialog dialog, e.g.a.a_2 callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      e.g.a.a_2 function = this.callback;
      if (function != null) {
         e.c_2 result = (e.c_2)function.b();
      }

   }
}
