/*
 * Passes each click to the handler together with the clicked view; checkNotNullExpressionValue
 * throws NullPointerException if the handler returns null.
 */
package app.util;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements android.view.View.OnClickListener {
   public final kotlin.jvm.functions.Function1 handler;

   public FunctionClickListener(kotlin.jvm.functions.Function1 handler) {
      this.handler = handler;
   }

   @Override
   public final void onClick(View v) {
      kotlin.jvm.functions.Function1 function = this.handler;
      Intrinsics.checkNotNullExpressionValue(function.invoke(v), "invoke(...)");
   }
}
