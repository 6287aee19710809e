/*
 * Sizes and loads a background image. When run, it adjusts the image height from the content
 * parent's current height, then loads the cached network image named ic_tp_table_list_bg into the
 * image view.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renbeto.common.entity.NetImageItem;
import com.renbeto.common.util.DialogUtil;

import app.settings.UtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoadBackgroundRunnable implements Runnable {
   public final ImageView bgImage;
   public final View contentParent;
   public final Context context;

   public LoadBackgroundRunnable(ImageView bgImage, View contentParent, Context context) {
      this.bgImage = bgImage;
      this.contentParent = contentParent;
      this.context = context;
   }

   @Override
   public final void run() {
      DialogUtil dialogUtil = DialogUtil.INSTANCE;
      ImageView image = this.bgImage;
      Intrinsics.checkNotNullExpressionValue(image, "bgIv");
      View parent = this.contentParent;
      Intrinsics.checkNotNullExpressionValue(parent, "contentParent");
      // getHeight returns 0 until the parent has been laid out, so the adjusted height depends on
      // when this runs.
      dialogUtil.adjustHeightByRatio(image, parent.getHeight());
      Context ctx = this.context;
      ImageView target = this.bgImage;
      Intrinsics.checkNotNullExpressionValue(target, "bgIv");
      NetImageItem item = AppDataCache.instance.getNetImageByName("ic_tp_table_list_bg");
      // If the name is not in the cache, a null path and null MD5 are passed on and loadImage
      // decides what to show.
      UtilsKt.loadImage(ctx, item != null ? item.getImagePath() : null, target, -1, -1, false, item != null ? item.getMd5() : null, null);
   }
}
