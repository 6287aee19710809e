/*
 * Issues VIP-related calls. Each method rejects a null request, builds a RequestBuilder tagged
 * with this presenter and a fixed request tag, attaches one ClientApi call and executes it. Three
 * methods use the adjacent tags 38001 to 38003, while the level list uses the widely shared
 * 1048576.
 */
package app.api;

import com.renbeto.common.entity.request.QueryMyWeekBonusRequest;
import com.renbeto.common.entity.request.QueryVipInfoRequest;
import com.renbeto.common.entity.request.QueryVipLevelProgressRequest;
import com.renbeto.common.entity.request.VipLevelListRequest;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VipRequester extends RequestPresenter {

    public VipRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    /**
     * Attaches getWeeklyBonusInfo with tag 38002, between the tags of the other two VIP detail
     * calls.
     */
    public final void requestMyWeekBonus(@NotNull QueryMyWeekBonusRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(38002);
        builder.setModel(createService(ClientApi.class).getWeeklyBonusInfo(request));
        builder.execute();
    }

    /**
     * Named for VIP info, but it attaches changeVipLevel, with tag 38001.
     */
    public final void requestVipInfo(@NotNull QueryVipInfoRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(38001);
        builder.setModel(createService(ClientApi.class).changeVipLevel(request));
        builder.execute();
    }

    /**
     * Named for level progress, but it attaches getVipInfo, with tag 38003.
     */
    public final void requestVipLevelProgress(@NotNull QueryVipLevelProgressRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(38003);
        builder.setModel(createService(ClientApi.class).getVipInfo(request));
        builder.execute();
    }

    /**
     * Tag 1048576 matches the order history, trade history and withdraw list requests.
     */
    public final void requestVipLevelList(@NotNull VipLevelListRequest listRequest) {
        Intrinsics.checkNotNullParameter(listRequest, "listRequest");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(1048576);
        builder.setModel(createService(ClientApi.class).getVipLevelList(listRequest));
        builder.execute();
    }

}
