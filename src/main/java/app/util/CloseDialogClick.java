/*
 * Closes the dialog passed at construction on every click, regardless of which view was clicked.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClick implements android.view.View.OnClickListener {
   public final Dialog dialog;

   public CloseDialogClick(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
