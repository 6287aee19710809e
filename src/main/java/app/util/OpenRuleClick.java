/*
 * Opens the rules page in a web dialog on click. The address is built by appending a fixed path to
 * the data URL held in AppDataCache.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.renbeto.common.util.DialogUtil;

public final class OpenRuleClick implements android.view.View.OnClickListener {
   public final Context context;

   public OpenRuleClick(Context context) {
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      String url = AppDataCache.instance.getDataUrl() + "/APP/Rule_30.html";
      DialogUtil.INSTANCE.showWebDialog(this.context, url, false, null);
   }
}
