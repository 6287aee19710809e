/*
 * Loads three referral reward lists for a presenter, each from a SharedRewardListBody.
 * SharedRewardPresenter2 chooses which one by its page value. Each method builds and executes a
 * RequestBuilder at once and keeps nothing between calls.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import com.renbeto.common.entity.request.SharedRewardListBody;

import org.jetbrains.annotations.NotNull;

/**
 * Each call creates a new ClientApi service and passes the same 1048576 to setRequestTag. The
 * three queries differ only in the endpoint that receives the body.
 */
public final class SharedRewardApi extends RequestPresenter {

  public SharedRewardApi(@NotNull DisposableCallback interMedia){
    super(interMedia);
  }

  public void queryRewards(@NotNull SharedRewardListBody listRequest){
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(1048576)
            .setTag(createService(ClientApi.class).getSharedUsers(listRequest))
            .execute();
  }

  /**
   * Sends the body to getDepositSharedList; SharedRewardPresenter2 reaches this with page 2.
   */
  public void exchangeRewards(@NotNull SharedRewardListBody listRequest){
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(1048576)
            .setTag(createService(ClientApi.class).getDepositSharedList(listRequest))
            .execute();
  }

  /**
   * Sends the body to getSharedBuyList; SharedRewardPresenter2 reaches this with page 3.
   */
  public void withdrawRewards(@NotNull SharedRewardListBody listRequest){
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(1048576)
            .setTag(createService(ClientApi.class).getSharedBuyList(listRequest))
            .execute();
  }
}
