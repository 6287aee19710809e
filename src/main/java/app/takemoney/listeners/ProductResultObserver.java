/*
 * Casts each observed value to ProductResult and passes it to the home product adapter's
 * updateLatestResult, always with false as the second argument.
 */
package app.takemoney.listeners;

import androidx.lifecycle.Observer;

import com.renbeto.common.entity.ProductResult;
import com.renbeto.takemoney.activity.LuckyNewMainActivity;

public final class ProductResultObserver<T> implements Observer<T> {
    public ProductResultObserver(LuckyNewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T param) {
        ProductResult result = (ProductResult)param;
        // 更新首页列表中的结果
        activity.getProductItemAdapter().updateLatestResult(result, false);
    }

    public final LuckyNewMainActivity activity;
}
