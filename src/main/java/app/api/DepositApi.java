/*
 * Presenter for deposits. It can look up bank/UPI details, submit a bank/UPI deposit, or submit a
 * third-party deposit, each as one tagged ClientApi call. The three tags are 36000 for the lookup,
 * 36001 for bank/UPI and 36002 for third-party, so they do not collide.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.Deposit3rdRequest;
import com.renbeto.common.entity.request.DepositBankUpiRequest;
import com.renbeto.common.entity.request.QueryBankUpiInfoRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DepositApi extends RequestPresenter {

    public DepositApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This is checked after the super call, which Java forces to come first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestDepositBankUpi(@NotNull DepositBankUpiRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(36001);
        // Each method builds a fresh RequestBuilder, so the calls in this class share no state.
        builder.setDataFlow(createService(ClientApi.class).depositByBank(request));
        builder.execute();
    }

    public final void requestDeposit3rd(@NotNull Deposit3rdRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(36002);
        builder.setDataFlow(createService(ClientApi.class).deposit3rd(request));
        builder.execute();
    }

    public final void queryBankUpiInfo(@NotNull QueryBankUpiInfoRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(36000);
        // The lookup takes the lowest tag, 36000, and is sent through getDepositBankInfo.
        builder.setDataFlow(createService(ClientApi.class).getDepositBankInfo(request));
        builder.execute();
    }
}
