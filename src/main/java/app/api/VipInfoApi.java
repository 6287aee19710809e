/*
 * Presenter that adds one VIP info query, under tag 876, to the two balance queries it inherits
 * from BalanceApi.
 */
package app.api;

import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.QueryVipInfoRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VipInfoApi extends BalanceApi {

    public VipInfoApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This runs after super(interMedia), since Java needs the super call first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void queryVipInfo(@NotNull QueryVipInfoRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Tag 876 sits far below the 25000 and 25001 that the inherited balance queries use.
        builder.setRequestTag(876);
        builder.setDataFlow(createService(ClientApi.class).changeVipLevel(request));
        builder.execute();
    }
}
