package app.takemoney.listeners;

import com.renbeto.common.entity.ProductResult;
import com.renbeto.takemoney.activity.LuckyNewMainActivity;

/**
 * Passes each new result to the home list adapter, always with false as the second argument.
 */
public final class ProductResultObserver<T> implements a.n.q {
    public ProductResultObserver(LuckyNewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object param) {
        ProductResult result = (ProductResult)param;
        // 更新首页列表中的结果
        LuckyNewMainActivity.getProductItemAdapter(activity).updateLatestResult(result, false);
    }

    public final LuckyNewMainActivity activity;
}
