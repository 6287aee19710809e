package app.api;

import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.domain.DomainUrlInterceptor;
import app.net.api.ClientApi;
import app.util.AppDataCache;
import com.renbeto.base.net.netparse.ResponseListWrapper;
import com.renbeto.common.entity.home.BannerItem;
import com.renbeto.common.entity.request.EmptyParamsBody;
import com.renbeto.common.entity.request.LoginRequestBody;
import kotlin.jvm.internal.Intrinsics;
import c.a.a.b.b_2;
import g.u;
import support.api.ClientApiDefaults;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public final class HomeApi extends BalanceApi {

    public HomeApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.c(interMedia, "interMedia");
    }

    /**
     * login and requestAnonymousLogin repeat LoginApi's two methods, values 21000 and 21001
     * included. Keep both classes in step when changing either.
     */
    public final void login(@NotNull LoginRequestBody loginRequestBody) {
        Intrinsics.c(loginRequestBody, "loginRequestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(21000);
        builder.setDataFlow(createService(ClientApi.class).login(loginRequestBody));
        builder.execute();
    }

    public final void requestAnonymousLogin() {
        b_2 dataFlow = ClientApiDefaults.anonymousLogin(createService(ClientApi.class), null, 1, null);

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(21001);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }

    public final void requestBanners() {
        // Stays null when no banner domain is returned, and null selects getBannerList below.
        String defaultUrl = null;

        // The key string is passed unchanged. A null result skips URL parsing entirely.
        u domainUrl = DomainUrlInterceptor.INSTANCE.getDomainUrl("bannerApiUrl_placeholder");

        if (domainUrl != null) {
            try {
                // A malformed banner domain is rethrown unchecked from this method, so no banner
                // request is built or sent.
                defaultUrl = new URL(domainUrl.i).toString();
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }

        // A banner domain that differs from the data url selects the promotion banner endpoint
        b_2<ResponseListWrapper<BannerItem>> dataFlow = (defaultUrl == null || Intrinsics.areEqual((Object) defaultUrl, (Object) AppDataCache.getDataUrl())) ?
                createService(ClientApi.class).getBannerList(new EmptyParamsBody()) :
                createService(ClientApi.class).getPromotionBannerList(new EmptyParamsBody());

        // The builder setup is the same whichever endpoint was chosen above. This class passes
        // 25112 to 25116 across its home requests.
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(25115);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }

    public final void requestMarquee() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(25116);
        builder.setDataFlow(createService(ClientApi.class).getRecentBonusList(new EmptyParamsBody()));
        builder.execute();
    }

    /**
     * The call sent is getNoticeList. requestMarquee sends getRecentBonusList and
     * requestSmallGameList sends getProductList.
     */
    public final void requestBonusCoinList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(25114);
        builder.setDataFlow(createService(ClientApi.class).getNoticeList(new EmptyParamsBody()));
        builder.execute();
    }

    public final void requestSmallGameList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(25113);
        builder.setDataFlow(createService(ClientApi.class).getProductList(new EmptyParamsBody()));
        builder.execute();
    }

    public final void requestTpTips() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(25112);
        builder.setDataFlow(ClientApiDefaults.tpExtraTips(createService(ClientApi.class), null, 1, null));
        builder.execute();
    }
}
