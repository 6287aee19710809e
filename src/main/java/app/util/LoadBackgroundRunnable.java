package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renbeto.common.entity.NetImageItem;
import com.renbeto.common.util.DialogUtil;

import app.settings.UtilsKt;

import e.g.b.g_2;

/**
 * Run after layout: the background is sized from contentParent's height, which reads 0 before
 * that.
 */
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
      g_2.b(image, "bgIv");
      View parent = this.contentParent;
      g_2.b(parent, "contentParent");
      dialogUtil.adjustHeightByRatio(image, parent.getHeight());
      Context ctx = this.context;
      ImageView target = this.bgImage;
      g_2.b(target, "bgIv");
      // With no cached image under this name, both path and md5 go to loadImage as null.
      NetImageItem item = AppDataCache.instance.getNetImageByName("ic_tp_table_list_bg");
      UtilsKt.loadImage(ctx, item != null ? item.getImagePath() : null, target, 0, 0, false, item != null ? item.getMd5() : null, null, 92);
   }
}
