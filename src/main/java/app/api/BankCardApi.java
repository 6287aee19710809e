/*
 * Sends bank-card requests for the presenter whose callback is passed to the constructor. Each
 * method builds a one-shot RequestBuilder with this object as model, a fixed request tag and the
 * ClientApi call for its body, then executes it at once.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import com.renbeto.common.entity.request.BankCardInfoRequest;
import com.renbeto.common.entity.request.CheckWithdrawPwdRequest;

import org.jetbrains.annotations.NotNull;

public final class BankCardApi extends RequestPresenter {

  public BankCardApi(@NotNull DisposableCallback interMedia){
    super(interMedia);
  }

  public void queryBankCard(@NotNull BankCardInfoRequest bodyRequest) {

    // Tag 31000 differs from the 31002 that checkWithdrawPassword uses below.
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(31000)
            .setTag(createService(ClientApi.class).getBankCardInfo(bodyRequest))
            .execute();
  }

  public void checkWithdrawPassword(@NotNull CheckWithdrawPwdRequest bodyRequest) {

    new RequestBuilder()
            .setModel(this)
            .setRequestTag(31002)
            .setTag(createService(ClientApi.class).checkWithdrawPassword(bodyRequest))
            .execute();
  }
}
