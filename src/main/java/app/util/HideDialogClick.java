/*
 * Dismisses the held dialog whenever the view is clicked; the clicked view itself is ignored.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class HideDialogClick implements android.view.View.OnClickListener {
   public final Dialog dialog;

   public HideDialogClick(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
