/*
 * Presenter for shared rewards. It fetches a summary of shared rewards under tag 45990 and profit
 * info under tag 45991, each with one ClientApi call.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.ShareProfitInfoRequest;
import com.renbeto.common.entity.request.SharedRewardRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ShareRewardApi extends RequestPresenter {

    public ShareRewardApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This is checked after super(interMedia), which Java places first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestSharedReward(@NotNull SharedRewardRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(45990);
        // The two methods differ only in request type, tag and ClientApi method; neither reads nor
        // changes the request.
        builder.setDataFlow(createService(ClientApi.class).getSharedSummary(request));
        builder.execute();
    }

    public final void requestShareProfitInfo(@NotNull ShareProfitInfoRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(45991);
        // getShareProfitInfo takes the ShareProfitInfoRequest as passed, under the higher tag
        // 45991.
        builder.setDataFlow(createService(ClientApi.class).getShareProfitInfo(request));
        builder.execute();
    }
}
