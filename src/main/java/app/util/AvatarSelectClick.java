/*
 * Closes the avatar dialog on click and finds the first avatar marked as selected. If that
 * avatar's resource id differs from the current one, the id is stored through setUserChipAmount
 * for the current user and the avatar is passed to onSelected.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import com.renbeto.common.entity.UserAvatarInfo;

import java.util.Iterator;
import java.util.List;

public final class AvatarSelectClick implements android.view.View.OnClickListener {
   public final List avatars;
   public final Dialog dialog;
   public final kotlin.jvm.functions.Function1 onSelected;
   public final int selectedResId;

   public AvatarSelectClick(Dialog dialog, List avatars, int selectedResId, kotlin.jvm.functions.Function1 onSelected) {
      this.dialog = dialog;
      this.avatars = avatars;
      this.selectedResId = selectedResId;
      this.onSelected = onSelected;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      Iterator iterator = this.avatars.iterator();

      Object candidate;
      // Linear search for the first selected entry; candidate ends as null when the list is empty
      // or nothing is selected.
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
      } while (!((UserAvatarInfo)candidate).isSelected());

      UserAvatarInfo selected = (UserAvatarInfo) candidate;
      if (selected != null) {
         // Picking the avatar that is already current does nothing beyond closing the dialog.
         if (this.selectedResId == selected.getResId()) {
            return;
         }

         AppDataCache.instance.setUserChipAmount(selected.getResId(), UserSession.INSTANCE.getUserId());
         this.onSelected.invoke(selected);
      }

   }
}
