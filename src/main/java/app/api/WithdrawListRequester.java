/*
 * Requests paged money-movement lists. Both methods reject a null body, build a RequestBuilder
 * tagged with this presenter and tag 1048576, attach a ClientApi call and execute it. The class is
 * not final, unlike its sibling requesters, but both methods are.
 */
package app.api;

import com.renbeto.common.entity.request.WithdrawListBody;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class WithdrawListRequester extends RequestPresenter {

    public WithdrawListRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    /**
     * Attaches getDepositList, not a withdraw call.
     */
    public final void requestWithdrawList(@NotNull WithdrawListBody requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(1048576);
        builder.setModel(createService(ClientApi.class).getDepositList(requestBody));
        builder.execute();
    }

    /**
     * Attaches getWithdrawList; with the tag shared, only the attached call differs from
     * requestWithdrawList.
     */
    public final void requestWithdrawListNext(@NotNull WithdrawListBody requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(1048576);
        builder.setModel(createService(ClientApi.class).getWithdrawList(requestBody));
        builder.execute();
    }

}
