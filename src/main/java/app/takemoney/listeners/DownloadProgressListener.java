package app.takemoney.listeners;

import app.download.BaseDownloadListener;

import com.renbeto.takemoney.activity.SplashActivity;
import com.liulishuo.okdownload.core.cause.EndCause;

import b.g.a.c.h0.i_2;

import e.g.b.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadProgressListener extends BaseDownloadListener {
   public long totalBytes;
   public final SplashActivity activity;

   public DownloadProgressListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(@NotNull b.i.a.b_2 task, @NotNull b.i.a.f.d.c_2 info, boolean fromBreakpoint, @NotNull b.i.a.f.j.c.a_2.c_2 model) {
      g_2.c(task, "task");
      g_2.c(info, "info");
      g_2.c(model, "model");
      // Caches the total for onProgress; e.g. 250 of 1000 bytes already present gives 25 percent.
      this.totalBytes = info.d();
      float percent = (float)info.e() / this.totalBytes * 100;
      SplashActivity.setDownloadProgress(this.activity, (int)percent);
   }

   @Override
   public void onProgress(@NotNull b.i.a.b_2 task, long offset) {
      g_2.c(task, "task");
      // Fetches the total lazily when the first callback has not set it yet.
      if (this.totalBytes == 0L) {
         b.i.a.f.d.c_2 info = i_2.a(task);
         if (info != null) {
            this.totalBytes = info.d();
         }
      }

      float percent = (float)offset * 1.0F / (float)this.totalBytes * (float)100;
      k.a.a_2.d.a("progress current progress= " + percent, new Object[0]);
      // Truncated toward zero, e.g. 49.9 percent shows as 49.
      int progress = (int)percent;
      SplashActivity.setDownloadProgress(this.activity, progress);
   }

   @Override
   public void a(@NotNull b.i.a.b_2 task, @NotNull EndCause cause, @Nullable Exception realCause, @NotNull b.i.a.e_2 taskSpeed) {
      g_2.c(task, "task");
      g_2.c(cause, "cause");
      g_2.c(taskSpeed, "taskSpeed");
      switch(cause) {
      case COMPLETED:
         {
            String path = task.G.a;
            // Forces the bar to 100 before handing the file path on.
            SplashActivity.setDownloadProgress(this.activity, 100);
            this.activity.onDownloadFinished(path);
            break;
         }
      // Cancellation is silent: no progress update and no log.
      case CANCELED:
         break;
      case ERROR:
         k.a.a_2.a(SplashActivity.getLogTag(this.activity)).b("error: " + realCause);
         break;
      // Causes not listed in the switch map are logged as unknown.
      default:
         k.a.a_2.a(SplashActivity.getLogTag(this.activity)).b("unknown error.");
         break;
      }

   }
}
