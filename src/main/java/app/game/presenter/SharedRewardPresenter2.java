/*
 * Presenter for the referral reward lists. It keeps one request body for the current user and a
 * page selector, and requestData sends that body to one of three SharedRewardApi queries depending
 * on page. Because the choice is read at request time, setPage must come before requestData.
 */
package app.game.presenter;

import app.api.SharedRewardApi;
import app.api.SharedRewardView;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.SharedRewardListBody;

import org.jetbrains.annotations.NotNull;

public final class SharedRewardPresenter2 extends
        BaseRefreshPresenter<SharedRewardApi, SharedRewardView, SharedRewardListBody> {

    @NotNull
    public final SharedRewardApi sharedRewardApi;
    @NotNull
    public final SharedRewardListBody sharedRewardRequest;
    /**
     * Starts at 0, which matches no case in requestData, so nothing is requested until setPage
     * picks 1, 2 or 3.
     */
    public int page;

    public SharedRewardPresenter2(){
        sharedRewardApi = getModel(SharedRewardApi.class);
        sharedRewardRequest = new SharedRewardListBody(UserSession.INSTANCE.getUserId());
    }

    /**
     * Changes only which query the next requestData sends; the request body stays as it is.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @NotNull
    public SharedRewardApi getApi() {
        return sharedRewardApi;
    }

    @Override
    public void requestData(@NotNull SharedRewardListBody listRequest) {
        // The list types of the referral screens: 1 loads the invited users (queryRewards), 2 the
        // deposit rewards (exchangeRewards) and 3 the bet rewards (withdrawRewards). Any other
        // page value sends no request.
        switch (page){
            case 1:
                getApi().queryRewards(listRequest);
                break;
            case 2:
                getApi().exchangeRewards(listRequest);
                break;

            case 3:
                getApi().withdrawRewards(listRequest);
                break;
        }
    }

    @NotNull
    @Override
    public SharedRewardListBody getRequest() {
        return sharedRewardRequest;
    }
}
