/*
 * Sends reward-coin requests for a presenter: claiming a coin reward, loading the exchangeable
 * coin list, and querying game balance. Each method wraps one ClientApi call in a RequestBuilder
 * with this object as model and executes it at once. The class keeps no state between calls, so
 * they can be issued in any order.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import com.renbeto.common.entity.request.EmptyParamsBody;
import com.renbeto.common.entity.request.QueryGameBalanceRequest;
import com.renbeto.common.entity.request.RewardCoinRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Each request creates its own ClientApi service. The three calls pass 31001, 31002 and 31003 to
 * setRequestTag.
 */
public final class RewardCoinApi2 extends RequestPresenter {

  public RewardCoinApi2(@NotNull DisposableCallback interMedia){
    super(interMedia);
  }

  public void claimRewardCoin(@NotNull RewardCoinRequest listRequest){
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(31002)
            .setTag(createService(ClientApi.class).appendCoin(listRequest))
            .execute();
  }

  public void queryRewardStatus(){
    // This query takes no caller input, so it sends an EmptyParamsBody.
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(31003)
            .setTag(createService(ClientApi.class).getExchangeCoinList(new EmptyParamsBody()))
            .execute();
  }

  public void queryGameBalance(@NotNull QueryGameBalanceRequest listRequest){
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(31001)
            .setTag(createService(ClientApi.class).getGameBalance(listRequest))
            .execute();
  }

}
