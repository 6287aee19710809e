/*
 * Shares product state between screens as LiveData: the latest product result, a map from product
 * code to its settings list, the product list, a loading flag and a balance-refresh signal. Each
 * setter replaces a value through setValue, so it must run on the main thread. Every getter
 * returns the mutable LiveData itself.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.renbeto.common.entity.ProductInfo;
import com.renbeto.common.entity.ProductResult;
import com.renbeto.common.entity.ProductSettings;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 产品业务ViewModel
 */
public final class ProductViewModel extends androidx.lifecycle.AndroidViewModel {
    @NotNull
    public final MutableLiveData<ProductResult> productResult = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Map<String, List<ProductSettings>>> productSettingsMap = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<ProductInfo>> productList = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> refreshBalanceLiveData = new MutableLiveData<>();

    public ProductViewModel(@NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final void setLoading(boolean isLoading) {
        this.loading.setValue(Boolean.valueOf(isLoading));
    }

    /**
     * Tells the open game pages to fetch the balance again.
     */
    public final void setRefreshBalance(boolean refresh) {
        // Observers receive the boolean on every call, including repeats of the same value,
        // because LiveData does not filter duplicates.
        this.refreshBalanceLiveData.setValue(refresh);
    }

    /**
     * 获取产品结果
     */
    @NotNull
    public final MutableLiveData<ProductResult> getProductResult() {
        return this.productResult;
    }

    /**
     * 获取产品设置Map
     */
    @NotNull
    public final MutableLiveData<Map<String, List<ProductSettings>>> getProductSettingsMap() {
        return this.productSettingsMap;
    }

    /**
     * 获取产品列表
     */
    @NotNull
    public final MutableLiveData<List<ProductInfo>> getProductList() {
        return this.productList;
    }

    /**
     * 获取加载状态
     */
    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * 设置产品结果
     */
    public final void setProductResult(@NotNull ProductResult latestResult) {
        Intrinsics.checkNotNullParameter(latestResult, "latestResult");
        this.productResult.setValue(latestResult);
    }

    /**
     * 存储产品设置
     *
     * @param productCode 产品代码
     * @param configs     配置列表
     */
    public final void putProductSettings(@NotNull String productCode, @NotNull List<ProductSettings> configs) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        Intrinsics.checkNotNullParameter(configs, "configs");
        // The existing map is changed in place and then set again so observers are notified; an
        // existing entry for the same code is replaced.
        Map<String, List<ProductSettings>> settings = this.productSettingsMap.getValue();
        if (settings != null) {
            settings.put(productCode, configs);
        } else {
            // The first call creates the map; for example, put("A", list) on an empty LiveData
            // yields {A=list}.
            settings = new HashMap<>();
            settings.put(productCode, configs);
        }

        // Setting the same map instance again still notifies observers, and each observer sees the
        // whole map with the new entry.
        this.productSettingsMap.setValue(settings);
    }

    /**
     * 设置产品列表
     */
    public final void setProductList(@NotNull List<ProductInfo> productList) {
        Intrinsics.checkNotNullParameter(productList, "productList");
        // The list is stored by reference, so later changes to it are not announced to observers.
        this.productList.setValue(productList);
    }
}
