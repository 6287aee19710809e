/*
 * Handles each permission result for the splash activity. A granted write-external-storage
 * permission triggers the storage callback, and other granted permissions do nothing. Any denial
 * calls onPermissionDenied, whether or not a rationale should be shown.
 */
package app.takemoney.listeners;

import com.renbeto.takemoney.activity.SplashActivity;
import com.tbruyelle.rxpermissions3.Permission;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback<T> implements Consumer<T> {
     public final SplashActivity activity;

     public PermissionResultCallback(SplashActivity activity) {
          this.activity = activity;
     }

     @Override
     public void accept(T value) {
          // The cast assumes the stream emits Permission objects.
          Permission permission = (Permission) value;
          if (permission.granted) {
               if (Intrinsics.areEqual("android.permission.WRITE_EXTERNAL_STORAGE", (Object) permission.name)) {
                    SplashActivity.onStoragePermissionGranted(activity);
               }
          } else if (permission.shouldShowRequestPermissionRationale) {
               SplashActivity.onPermissionDenied(activity);
          } else {
               SplashActivity.onPermissionDenied(activity);
          }

     }
}
