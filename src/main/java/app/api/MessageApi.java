/*
 * Requests the message list for a presenter. queryMessages builds a RequestBuilder with this
 * object as model and tag 1048576, attaches a freshly created ClientApi getMessages call, and
 * executes it.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import com.renbeto.common.entity.request.MessageListRequest;

import org.jetbrains.annotations.NotNull;

public final class MessageApi extends RequestPresenter {

  public MessageApi(@NotNull  DisposableCallback interMedia){
    super(interMedia);
  }

  public void queryMessages(@NotNull  MessageListRequest listRequest){
    new RequestBuilder()
            .setModel(this)
            .setRequestTag(1048576)
            .setTag(createService(ClientApi.class).getMessages(listRequest))
            .execute();
  }
}
