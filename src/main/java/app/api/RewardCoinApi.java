/*
 * Presenter that fetches the reward coin history with one ClientApi.getCoinHistory request.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.RewardCoinListRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RewardCoinApi extends RequestPresenter {

    public RewardCoinApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This follows super(interMedia), the statement Java requires to come first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestRewardCoinList(@NotNull RewardCoinListRequest recordRequest) {
        // The parameter is named recordRequest, and the check reports that name on null.
        Intrinsics.checkNotNullParameter(recordRequest, "recordRequest");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // This tag is shared with CouponsApi and FeedbackApi.requestMyFeedback.
        builder.setRequestTag(1048576);
        builder.setDataFlow(createService(ClientApi.class).getCoinHistory(recordRequest));
        builder.execute();
    }
}
