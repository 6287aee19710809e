/*
 * Presenter for the home screen. On top of the two inherited balance queries, it logs in with
 * credentials or as a guest and loads banners, marquee, bonus coins, small games and tips, each as
 * one tagged ClientApi call. Only requestBanners branches, picking one of two banner endpoints
 * from a domain override. Each method builds its own RequestBuilder, so calls share no state in
 * this class.
 */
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
import io.reactivex.rxjava3.core.Flowable;
import okhttp3.HttpUrl;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public final class HomeApi extends BalanceApi {

    public HomeApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void login(@NotNull LoginRequestBody loginRequestBody) {
        Intrinsics.checkNotNullParameter(loginRequestBody, "loginRequestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Login and guest login use 21000 and 21001, the same tags as LoginApi's matching methods.
        builder.setRequestTag(21000);
        builder.setDataFlow(createService(ClientApi.class).login(loginRequestBody));
        builder.execute();
    }

    public final void requestAnonymousLogin() {
        Flowable dataFlow = createService(ClientApi.class).applyGuestUser(new EmptyParamsBody());

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(21001);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }

    public final void requestBanners() {
        String defaultUrl = null;

        // A null result leaves defaultUrl null, which selects getBannerList below.
        HttpUrl domainUrl = DomainUrlInterceptor.INSTANCE.getDomainUrl("bannerApiUrl_placeholder");

        // Only a non-null override is converted. The ternary below compares it with
        // AppDataCache.getDataUrl() by exact string equality, so two texts that differ only by a
        // trailing slash still pick getPromotionBannerList.
        if (domainUrl != null) {
            try {
                // This round-trips the HttpUrl text through java.net.URL, so a string that URL
                // rejects becomes an unchecked RuntimeException instead of a checked exception.
                defaultUrl = new URL(domainUrl.toString()).toString();
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }

        // A banner domain that differs from the data url selects the promotion banner endpoint
        Flowable<ResponseListWrapper<BannerItem>> dataFlow = (defaultUrl == null || Intrinsics.areEqual((Object) defaultUrl, (Object) AppDataCache.getDataUrl())) ?
                createService(ClientApi.class).getBannerList(new EmptyParamsBody()) :
                createService(ClientApi.class).getPromotionBannerList(new EmptyParamsBody());

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(25115);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }

    public final void requestMarquee() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Tags 25112 to 25116 go one each to the five home-screen loaders, apart from the
        // inherited 25000 and 25001.
        builder.setRequestTag(25116);
        builder.setDataFlow(createService(ClientApi.class).getRecentBonusList(new EmptyParamsBody()));
        builder.execute();
    }

    /**
     * The three loaders below each send an empty params body and differ only in tag and ClientApi
     * method: getNoticeList, getProductList and getSmallGameList, in that order.
     */
    public final void requestBonusCoinList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(25114);
        builder.setDataFlow(createService(ClientApi.class).getNoticeList(new EmptyParamsBody()));
        builder.execute();
    }

    public final void requestSmallGameList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(25113);
        builder.setDataFlow(createService(ClientApi.class).getProductList(new EmptyParamsBody()));
        builder.execute();
    }

    public final void requestTpTips() {
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(25112);
        builder.setDataFlow(createService(ClientApi.class).getSmallGameList(new EmptyParamsBody()));
        builder.execute();
    }
}
