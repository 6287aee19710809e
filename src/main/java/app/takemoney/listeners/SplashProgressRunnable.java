/*
 * Animates the splash progress by adding 5 to the activity's percentage on each run. It reposts
 * itself on the progress bar until the value reaches 100, then removes itself from the bar.
 */
package app.takemoney.listeners;

import android.widget.ProgressBar;

import com.renbeto.takemoney.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashProgressRunnable implements Runnable {
   public final SplashActivity activity;

   public SplashProgressRunnable(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      SplashActivity splash = this.activity;
      // Starting from 0, twenty runs reach 100; each update is shown before the stop check, so 100
      // is displayed.
      splash.progressPercent += 5;
      splash.updateProgress(splash.progressPercent);
      splash = this.activity;
      if (splash.progressPercent >= 100) {
         ProgressBar bar = splash.loadingProgress;
         // An unset loadingProgress throws UninitializedPropertyAccessException instead of
         // stopping quietly.
         if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgress");
            throw null;
         } else {
            bar.removeCallbacks((Runnable)this);
         }
      } else {
         ProgressBar bar = splash.loadingProgress;
         if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgress");
            throw null;
         } else {
            bar.post((Runnable)this);
         }
      }
   }
}
