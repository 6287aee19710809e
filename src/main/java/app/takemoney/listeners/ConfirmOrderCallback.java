package app.takemoney.listeners;

import com.renbeto.takemoney.activity.BaseLuckyGameActivity$showConfirmOrderDialog$$inlined$apply$lambda$1;
import com.renbeto.takemoney.activity.BaseLuckyGameActivity$showConfirmOrderDialog$1$3;

import app.ui.adapter2.ProductOrderAdapter;

public final class ConfirmOrderCallback<T> implements c.a.a.d.c_2 {
     public final ProductOrderAdapter adapter;
     public final BaseLuckyGameActivity$showConfirmOrderDialog$$inlined$apply$lambda$1 onResult;
     public final BaseLuckyGameActivity$showConfirmOrderDialog$1$3 dialogCallback;

     public ConfirmOrderCallback(ProductOrderAdapter adapter, BaseLuckyGameActivity$showConfirmOrderDialog$$inlined$apply$lambda$1 onResult, BaseLuckyGameActivity$showConfirmOrderDialog$1$3 dialogCallback) {
          this.adapter = adapter;
          this.onResult = onResult;
          this.dialogCallback = dialogCallback;
     }

     @Override
     public void b(Object value) {
          CharSequence it = (CharSequence) value;
          // Empty, non-numeric or out-of-int-range input leaves the price at 0.
          int price = 0;
          try {
               price = Integer.parseInt(it.toString());
          } catch (Exception e) {
               // input is not a number: keep 0
          }

          ProductOrderAdapter orderAdapter = this.adapter;
          orderAdapter.setAllInputPrice(price);
          // Read after setAllInputPrice, so the total includes the new price.
          int total = orderAdapter.getTotalAmount();
          this.onResult.invoke(total);
          // Runs after the total is reported.
          this.dialogCallback.invoke();
     }
}
