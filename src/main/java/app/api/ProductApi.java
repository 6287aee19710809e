package app.api;

import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import c.a.a.b.b_2;
import com.renbeto.base.net.netparse.ResponseEmptyWrapper;
import com.renbeto.base.net.netparse.ResponseListWrapper;
import com.renbeto.common.entity.ProductResult;
import com.renbeto.common.entity.request.ProductInfoRequest;
import com.renbeto.common.entity.request.ProductLatestResultListRequest;
import com.renbeto.common.entity.request.ProductOrderRequest;
import com.renbeto.common.entity.request.SetProductRequest;
import kotlin.jvm.internal.Intrinsics;
import support.api.ClientApiDefaults;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BalanceApi, so queryBalance and queryGameBalance are available here too. ProductCallback
 * likewise extends BalanceCallback.
 */
public final class ProductApi extends BalanceApi {

    public ProductApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.c(interMedia, "interMedia");
    }

    public final void requestProductInfo(@NotNull ProductInfoRequest request) {
        Intrinsics.c(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Each method in this class passes its own value, from 35112 to 35116, to setRetryCount.
        // No two methods share one.
        builder.setRetryCount(35116);
        builder.setDataFlow(createService(ClientApi.class).getNewProductInfo(request));
        builder.execute();
    }

    public final void requestProductList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(35115);
        // The call is built by ClientApiDefaults from the service alone, so this method takes no
        // request argument.
        builder.setDataFlow(ClientApiDefaults.productList(createService(ClientApi.class), null, 1, null));
        builder.execute();
    }

    public final void setProduct(@NotNull SetProductRequest request) {
        Intrinsics.c(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(35113);
        builder.setDataFlow(createService(ClientApi.class).getProductSettings(request));
        builder.execute();
    }

    public final void requestLatestResults(@NotNull ProductLatestResultListRequest request, boolean all) {
        Intrinsics.c(request, "request");

        // When all is true the request goes to getLatestResults, otherwise to getResultList. Both
        // give the same wrapper type, so one builder setup serves either branch.
        b_2<ResponseListWrapper<ProductResult>> dataFlow = all ?
                createService(ClientApi.class).getLatestResults(request) :
                createService(ClientApi.class).getResultList(request);

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(35112);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }

    public final void requestOrder(@NotNull ProductOrderRequest request, boolean first) {
        Intrinsics.c(request, "request");

        // When first is true the order goes to buyNewProduct, otherwise to buyProduct. Both return
        // an empty wrapper, so a result carries no payload.
        b_2<ResponseEmptyWrapper> dataFlow = first ?
                createService(ClientApi.class).buyNewProduct(request) :
                createService(ClientApi.class).buyProduct(request);

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(35114);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }
}
