/*
 * Presenter for the reward coin list. The constructor builds a RewardCoinListRequest for the
 * current user and fetches a RewardCoinApi, and requestData forwards the given request to
 * requestRewardCoinList.
 */
package app.game.presenter;

import app.api.RewardCoinApi;
import app.mvp.PresenterView;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.RewardCoinListRequest;

import org.jetbrains.annotations.NotNull;

public final class RewardCoinPresenter extends BaseRefreshPresenter<RewardCoinApi, PresenterView,
        RewardCoinListRequest> {

    @NotNull
    public final RewardCoinListRequest rewardRequest;
    @NotNull
    public final RewardCoinApi rewardApi;

    public RewardCoinPresenter(){
        // The user id is read from UserSession once, here, so later session changes do not reach
        // this request.
        rewardRequest = new RewardCoinListRequest(UserSession.INSTANCE.getUserId());
        rewardApi = getModel(RewardCoinApi.class);
    }

    @NotNull
    public RewardCoinApi getApi() {
        return rewardApi;
    }

    @Override
    public void requestData(@NotNull RewardCoinListRequest listRequest) {
        getApi().requestRewardCoinList(listRequest);
    }

    @NotNull
    @Override
    public RewardCoinListRequest getRequest() {
        return rewardRequest;
    }
}
