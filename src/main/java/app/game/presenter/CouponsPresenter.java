/*
 * Coupon list presenter that holds a request bound to the current user and forwards each
 * requestData call to CouponsApi.
 */
package app.game.presenter;

import app.api.CouponsApi;
import app.mvp.PresenterView;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.CouponsRequest;

import org.jetbrains.annotations.NotNull;

public final class CouponsPresenter extends BaseRefreshPresenter<CouponsApi,
        PresenterView, CouponsRequest> {

    /**
     * Built in a field initializer, so the user id is read from UserSession only once, when the
     * presenter is constructed.
     */
    @NotNull
    public final CouponsRequest couponsRequest =
            new CouponsRequest(UserSession.INSTANCE.getUserId());

    @NotNull
    public CouponsApi getApi() {
        // Looks the model up through getModel on every call instead of keeping it in a field.
        return getModel(CouponsApi.class);
    }

    @Override
    public void requestData(@NotNull CouponsRequest listRequest) {
        getApi().requestCoupons(listRequest);
    }

    @NotNull
    @Override
    public CouponsRequest getRequest() {
        return couponsRequest;
    }
}
