package app.takemoney.listeners;

import androidx.lifecycle.Observer;

import com.renbeto.common.entity.ProductSettings;
import com.renbeto.takemoney.activity.BaseLuckyGameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProductListObserver<T> implements Observer<T> {
    public final BaseLuckyGameActivity activity;

    public ProductListObserver(BaseLuckyGameActivity activity) {
        this.activity = activity;
    }

    // 游戏的玩法列表
    @Override
    public void onChanged(T t) {
        String productCode = activity.productInfo.getProductCode();
        List<ProductSettings> settings = t == null ? null : ((Map<String, List<ProductSettings>>) t).get(productCode);
        // Only this game's settings are bound; other products' lists are left alone.
        if (settings == null) {
            return;
        }
        // The number range goes to the multi-choice adapter, the game's own pick to the single-choice one.
        List<ProductSettings> numbers = new ArrayList<>();
        for (ProductSettings item : settings) {
            if (item.isNumberSumGroup(productCode)) {
                numbers.add(item);
            }
        }
        if (activity.getSelectableAdapter() != null) {
            activity.getSelectableAdapter().setItems(numbers);
        }
        if (activity.getSingleChooseAdapter() != null) {
            activity.getSingleChooseAdapter().setItems(activity.filterSettings(settings));
        }
        activity.onSettingsChanged(settings);
    }
}
