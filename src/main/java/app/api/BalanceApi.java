/*
 * Base presenter that sends two balance queries, a plain one and a game one, through ClientApi.
 * HomeApi, ProductApi, VipInfoApi and WithdrawApi extend it and inherit both.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.QueryBalanceRequest;
import com.renbeto.common.entity.request.QueryGameBalanceRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class BalanceApi extends RequestPresenter {
    public BalanceApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // The null check runs only after super has received the callback, because Java requires
        // the super call to come first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void queryBalance(@NotNull QueryBalanceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Each query sets its own request tag, 25000 here and 25001 below, and execute runs last,
        // after the tag and data flow are both set.
        builder.setRequestTag(25000);
        builder.setDataFlow(createService(ClientApi.class).getBalance(request));
        builder.execute();
    }

    public final void queryGameBalance(@NotNull QueryGameBalanceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(25001);
        builder.setDataFlow(createService(ClientApi.class).getGameBalance(request));
        builder.execute();
    }
}
