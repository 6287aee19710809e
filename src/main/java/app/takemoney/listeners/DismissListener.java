package app.takemoney.listeners;

import android.content.DialogInterface;

/**
 * Every dismissal, whatever triggered it, calls the controller.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
     public final c.a.a.c.c_2 controller;

     public DismissListener(c.a.a.c.c_2 controller) {
          this.controller = controller;
     }

     @Override
     public final void onDismiss(DialogInterface dialog) {
          this.controller.b();
     }
}
