/*
 * Sends bonus-related network calls. Each public method rejects a null argument and builds a
 * RequestBuilder tagged with this presenter and a fixed numeric request tag. It attaches the
 * matching ClientApi call from createService and executes it. Nothing is returned to the caller;
 * results travel through RequestPresenter and the callback given to the constructor.
 */
package app.api;

import com.renbeto.common.entity.request.BonusListRequest;
import com.renbeto.common.entity.request.ObtainBonusRequest;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BonusRequester extends RequestPresenter {

    public BonusRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This runs only after super(interMedia), because Java requires the superclass constructor
        // first, so a null callback reaches RequestPresenter before this check rejects it.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestObtainBonus(@NotNull ObtainBonusRequest request, int type) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The type picks endpoint and tag: 1 sends receiveVipBonus with 53114, 2 sends
        // claimWeeklyVipBonus with 53112, and 3 sends claimBonus with 53115. Any other value sends
        // nothing.
        switch (type) {
            case 1:
                RequestBuilder builder = new RequestBuilder();
                builder.setTag(this);
                builder.setRequestTag(53114);
                builder.setModel(createService(ClientApi.class).receiveVipBonus(request));
                builder.execute();
                break;
            case 2:
                builder = new RequestBuilder();
                builder.setTag(this);
                builder.setRequestTag(53112);
                builder.setModel(createService(ClientApi.class).claimWeeklyVipBonus(request));
                builder.execute();
                break;
            case 3:
                builder = new RequestBuilder();
                builder.setTag(this);
                builder.setRequestTag(53115);
                builder.setModel(createService(ClientApi.class).claimBonus(request));
                builder.execute();
                break;
        }
    }

    public final void requestBonusList(@NotNull BonusListRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(53113);
        builder.setModel(createService(ClientApi.class).getBonusList(request));
        builder.execute();
    }

}
