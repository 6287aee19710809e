/*
 * Presenter for the withdrawal list. It holds a request for the current user and a page number
 * that starts at 1. From that number, requestData picks either the first-page or the next-page
 * query of WithdrawListRequester.
 */
package app.game.presenter;

import app.api.WithdrawListRequester;
import app.api.BonusCallback;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.WithdrawListBody;

import org.jetbrains.annotations.NotNull;

public final class WithdrawPresenter extends
        BaseRefreshPresenter<WithdrawListRequester, BonusCallback, WithdrawListBody> {

    @NotNull
    public final WithdrawListRequester withdrawApi;

    @NotNull
    public final WithdrawListBody withdrawRequest;

    public int page;

    public WithdrawPresenter(){
        // Set to 1 so requests use requestWithdrawList until setPage changes it.
        page = 1;
        withdrawApi = getModel(WithdrawListRequester.class);
        withdrawRequest = new WithdrawListBody(UserSession.INSTANCE.getUserId());
    }

    public void setPage(int page) {
        this.page = page;
    }

    @NotNull
    public WithdrawListRequester getApi() {
        return withdrawApi;
    }

    @Override
    public void requestData(@NotNull WithdrawListBody listRequest) {
        // Only exactly 1 selects requestWithdrawList; any other value, such as 2 or 0, sends
        // requestWithdrawListNext.
        if (page==1){
            getApi().requestWithdrawList(listRequest);
        }else {
            getApi().requestWithdrawListNext(listRequest);
        }
    }

    @NotNull
    @Override
    public WithdrawListBody getRequest() {
        return withdrawRequest;
    }
}
