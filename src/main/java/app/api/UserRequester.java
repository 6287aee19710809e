/*
 * Fetches per-user data by user id, wrapping the id in a PostWithUserId for each call. It extends
 * BalanceApi rather than RequestPresenter, so it also carries whatever BalanceApi adds.
 */
package app.api;

import com.renbeto.common.entity.request.PostWithUserId;

import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserRequester extends BalanceApi {

    public UserRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    /**
     * Despite the name, this posts to getDiscountBalance, with tag 75000.
     */
    public final void requestUserDetail(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(75000);
        builder.setModel(createService(ClientApi.class).getDiscountBalance(new PostWithUserId(userId)));
        builder.execute();
    }

    /**
     * Posts to getDiscountInfo with tag 75001, the value next to requestUserDetail's tag.
     */
    public final void requestUserSummary(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(75001);
        builder.setModel(createService(ClientApi.class).getDiscountInfo(new PostWithUserId(userId)));
        builder.execute();
    }

}
