/*
 * Presenter that fetches the coupon list with one request through ClientApi.getCouponList.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.CouponsRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CouponsApi extends RequestPresenter {

    public CouponsApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestCoupons(@NotNull CouponsRequest request) {
        // A null request fails here, before any builder is created.
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // This is the same tag value that FeedbackApi.requestMyFeedback and
        // RewardCoinApi.requestRewardCoinList pass.
        builder.setRequestTag(1048576);
        builder.setDataFlow(createService(ClientApi.class).getCouponList(request));
        builder.execute();
    }
}
