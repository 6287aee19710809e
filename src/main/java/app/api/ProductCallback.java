/*
 * View contract for product screens. It adds to the balance results the chips, attached product
 * info, a single result, result and settings lists, an error action string, and two no-argument
 * progress notices, processing and done.
 */
package app.api;

import com.renbeto.common.entity.Chips;
import com.renbeto.common.entity.NewAttachUserProductInfo;
import com.renbeto.common.entity.ProductResult;
import com.renbeto.common.entity.ProductSettings;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ProductCallback extends BalanceCallback {
    void onChips(@NotNull Chips chips);

    void onAttachProductInfo(@NotNull NewAttachUserProductInfo info);

    void onProductResult(@NotNull ProductResult result);

    void showError(@NotNull String action);

    void onProductList(@NotNull List<ProductResult> results);

    void onProductSettings(@NotNull List<ProductSettings> settings);

    void onProcessing();

    void onDone();
}
