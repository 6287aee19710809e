/*
 * Reacts to each emitted text value by parsing it as an integer price and passing it to the order
 * adapter's setAllInputPrice. It then reports the adapter's total through onResult and finally
 * runs the dialog callback.
 */
package app.takemoney.listeners;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.adapter2.ProductOrderAdapter;

public final class ConfirmOrderCallback<T> implements Consumer<T> {
     public final ProductOrderAdapter adapter;
     public final Function1<Integer, Unit> onResult;
     public final Function0<Unit> dialogCallback;

     public ConfirmOrderCallback(ProductOrderAdapter adapter, Function1<Integer, Unit> onResult, Function0<Unit> dialogCallback) {
          this.adapter = adapter;
          this.onResult = onResult;
          this.dialogCallback = dialogCallback;
     }

     @Override
     public void accept(T value) {
          // The cast assumes every emitted value is a CharSequence; any other type throws
          // ClassCastException.
          CharSequence it = (CharSequence) value;
          int price = 0;
          try {
               // Example: "25" gives 25, while "" or "2.5" fails to parse and leaves the price at
               // 0.
               price = Integer.parseInt(it.toString());
          } catch (Exception e) {
               // input is not a number: keep 0
          }

          ProductOrderAdapter orderAdapter = this.adapter;
          orderAdapter.setAllInputPrice(price);
          int total = orderAdapter.getTotalAmount();
          this.onResult.invoke(total);
          this.dialogCallback.invoke();
     }
}
