/*
 * Disposes the held RxJava subscription when the dialog is dismissed, so the stream stops together
 * with the dialog.
 */
package app.takemoney.listeners;

import android.content.DialogInterface;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DismissListener implements DialogInterface.OnDismissListener {
     public final Disposable controller;

     public DismissListener(Disposable controller) {
          this.controller = controller;
     }

     @Override
     public final void onDismiss(DialogInterface dialog) {
          this.controller.dispose();
     }
}
