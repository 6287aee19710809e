package app.util;

import android.view.View;

import e.g.b.g_2;

/**
 * Every click hands the clicked view to the handler.
 */
public final class FunctionClickListener implements android.view.View.OnClickListener {
   public final e.g.a.l handler;

   public FunctionClickListener(e.g.a.l handler) {
      this.handler = handler;
   }

   @Override
   public final void onClick(View v) {
      e.g.a.l function = this.handler;
      g_2.b(function.a(v), "invoke(...)");
   }
}
