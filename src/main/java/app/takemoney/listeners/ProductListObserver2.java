/*
 * Receives the home product list, sorts it by ascending sortAsc with ProductSortComparator, lets
 * the activity check it for refresh, then gives the same sorted list to the product adapter.
 */
package app.takemoney.listeners;

import androidx.lifecycle.Observer;

import com.renbeto.takemoney.activity.LuckyNewMainActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductListObserver2<T> implements Observer<T> {
    public ProductListObserver2(LuckyNewMainActivity activity) {
        this.activity = activity;
    }

    // 首页列表
    @Override
    public void onChanged(T t) {
        List list = (List) t;
        boolean isEmpty = true;
        if (!(list == null || list.isEmpty())) {
            isEmpty = false;
        }
        // A null or empty list changes nothing, so the adapter keeps showing its previous items.
        if (!isEmpty) {
            List result = CollectionsKt.sortedWith(list, ProductSortComparator.instance);
            activity.checkRefreshProductList(result);
            activity.getProductItemAdapter().setItems(result);
        }
    }

    public final LuckyNewMainActivity activity;
}
