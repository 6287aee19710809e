/*
 * Presenter that fetches deposit readiness under tag 35000 and the coupons that apply to a deposit
 * under tag 35001, each through one ClientApi call.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.CouponsRequest;
import com.renbeto.common.entity.request.DepositReadyRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DepositReadyApi extends RequestPresenter {

    public DepositReadyApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // The null check follows super(interMedia) because the super call must come first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestDepositReady(@NotNull DepositReadyRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(35000);
        builder.setDataFlow(createService(ClientApi.class).getDepositReady(request));
        builder.execute();
    }

    public final void requestDepositCoupons(@NotNull CouponsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(35001);
        // This uses getEffectiveCoupons rather than the getCouponList call that CouponsApi makes
        // with the same CouponsRequest type, and its tag differs from CouponsApi's 1048576.
        builder.setDataFlow(createService(ClientApi.class).getEffectiveCoupons(request));
        builder.execute();
    }
}
