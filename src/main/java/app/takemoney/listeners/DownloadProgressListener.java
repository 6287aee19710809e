/*
 * Forwards download progress to the splash activity as a whole-number percentage. infoReady
 * records the total length and reports the offset already downloaded. onProgress recomputes the
 * percentage for each new offset. taskEnd reports 100 and hands over the file path on completion,
 * ignores cancellation and logs any other cause.
 */
package app.takemoney.listeners;

import app.download.DownloadListener;

import com.renbeto.takemoney.activity.SplashActivity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadProgressListener extends DownloadListener {
   /**
    * Holds the total file length in bytes and is shared by infoReady and onProgress; it stays 0
    * until a length is known.
    */
   public long totalBytes;
   public final SplashActivity activity;

   public DownloadProgressListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void infoReady(@NotNull DownloadTask task, @NotNull BreakpointInfo info, boolean fromBreakpoint, @NotNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
      Intrinsics.checkNotNullParameter(task, "task");
      Intrinsics.checkNotNullParameter(info, "info");
      Intrinsics.checkNotNullParameter(model, "model");
      this.totalBytes = info.getTotalLength();
      // Example: 2,500,000 of 10,000,000 bytes already present gives 25.0, which is reported as
      // 25.
      float percent = (float)info.getTotalOffset() / this.totalBytes * 100;
      SplashActivity.setDownloadProgress(this.activity, (int)percent);
   }

   @Override
   public void onProgress(@NotNull DownloadTask task, long offset) {
      Intrinsics.checkNotNullParameter(task, "task");
      // A zero total means no length has been recorded yet, so the length is read from the task's
      // current breakpoint info when that info exists.
      if (this.totalBytes == 0L) {
         BreakpointInfo info = StatusUtil.getCurrentInfo(task);
         if (info != null) {
            this.totalBytes = info.getTotalLength();
         }
      }

      // Float math keeps the fraction until the int cast truncates it; for example, 333 of 1000
      // bytes gives 33.3 and then 33.
      float percent = (float)offset * 1.0F / (float)this.totalBytes * (float)100;
      Timber.d("progress current progress= " + percent);
      int progress = (int)percent;
      SplashActivity.setDownloadProgress(this.activity, progress);
   }

   @Override
   public void taskEnd(@NotNull DownloadTask task, @NotNull EndCause cause, @Nullable Exception realCause, @NotNull SpeedCalculator taskSpeed) {
      Intrinsics.checkNotNullParameter(task, "task");
      Intrinsics.checkNotNullParameter(cause, "cause");
      Intrinsics.checkNotNullParameter(taskSpeed, "taskSpeed");
      switch(cause) {
      case COMPLETED:
         {
            String path = task.getFile().getPath();
            // Progress is set to 100 before the path is passed on, because truncation can leave
            // the last onProgress value below 100.
            SplashActivity.setDownloadProgress(this.activity, 100);
            this.activity.onDownloadFinished(path);
            break;
         }
      case CANCELED:
         break;
      case ERROR:
         Timber.tag(SplashActivity.getLogTag(this.activity)).e("error: " + realCause);
         break;
      default:
         Timber.tag(SplashActivity.getLogTag(this.activity)).e("unknown error.");
         break;
      }

   }
}
