package app.takemoney.listeners;

import com.renbeto.takemoney.activity.SplashActivity;

import e.g.b.g_2;

/**
 * Only a granted WRITE_EXTERNAL_STORAGE result continues startup; other grants are ignored.
 */
public final class PermissionResultCallback<T> implements c.a.a.d.c_2 {
     public final SplashActivity activity;

     public PermissionResultCallback(SplashActivity activity) {
          this.activity = activity;
     }

     @Override
     public void b(Object value) {
          b.k.a.a_2 permission = (b.k.a.a_2) value;
          if (permission.b_4) {
               if (g_2.a("android.permission.WRITE_EXTERNAL_STORAGE", (Object) permission.a)) {
                    SplashActivity.onStoragePermissionGranted(activity);
               }
          } else if (permission.c) {
               SplashActivity.onPermissionDenied(activity);
          } else {
               SplashActivity.onPermissionDenied(activity);
          }

     }
}
