/*
 * Presenter for product screens. Besides the inherited balance queries, it fetches product info
 * and the product list, sends product settings, reads latest results and places orders, each as
 * one ClientApi call. Two methods take a boolean that picks between two endpoints with the same
 * request type and the same tag.
 */
package app.api;

import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import io.reactivex.rxjava3.core.Flowable;
import com.renbeto.base.net.netparse.ResponseEmptyWrapper;
import com.renbeto.base.net.netparse.ResponseListWrapper;
import com.renbeto.common.entity.ProductResult;
import com.renbeto.common.entity.request.EmptyParamsBody;
import com.renbeto.common.entity.request.ProductInfoRequest;
import com.renbeto.common.entity.request.ProductLatestResultListRequest;
import com.renbeto.common.entity.request.ProductOrderRequest;
import com.renbeto.common.entity.request.SetProductRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProductApi extends BalanceApi {

    public ProductApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This runs after super, which Java requires first, so the parent gets the callback before
        // the null check.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestProductInfo(@NotNull ProductInfoRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Each method in this class passes its own value, from 35112 to 35116, to setRequestTag.
        // No two methods share one.
        builder.setRequestTag(35116);
        builder.setDataFlow(createService(ClientApi.class).getNewProductInfo(request));
        builder.execute();
    }

    public final void requestProductList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(35115);
        // The call is sent with an empty body, so this method takes no
        // request argument.
        builder.setDataFlow(createService(ClientApi.class).getChipsInfo(new EmptyParamsBody()));
        builder.execute();
    }

    public final void setProduct(@NotNull SetProductRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(35113);
        builder.setDataFlow(createService(ClientApi.class).getProductSettings(request));
        builder.execute();
    }

    public final void requestLatestResults(@NotNull ProductLatestResultListRequest request, boolean all) {
        Intrinsics.checkNotNullParameter(request, "request");

        // all=true reads getLatestResults and all=false reads getResultList. Both yield a
        // ResponseListWrapper of ProductResult and share tag 35112, so either branch reaches the
        // builder under that one tag.
        Flowable<ResponseListWrapper<ProductResult>> dataFlow = all ?
                createService(ClientApi.class).getLatestResults(request) :
                createService(ClientApi.class).getResultList(request);

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(35112);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }

    public final void requestOrder(@NotNull ProductOrderRequest request, boolean first) {
        Intrinsics.checkNotNullParameter(request, "request");

        // first=true places the order through buyNewProduct and first=false through buyProduct.
        // Both return a ResponseEmptyWrapper, so the flow carries the same empty wrapper type
        // either way.
        Flowable<ResponseEmptyWrapper> dataFlow = first ?
                createService(ClientApi.class).buyNewProduct(request) :
                createService(ClientApi.class).buyProduct(request);

        // The flow is chosen before the builder exists, so the builder code is the same for both
        // branches.
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(35114);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }
}
