/*
 * Presenter for the message list. The constructor fetches a MessageApi and builds a
 * MessageListRequest for the current user, and requestData hands whatever request it is given to
 * queryMessages.
 */
package app.game.presenter;

import app.api.MessageApi;
import app.api.MessageView;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.MessageListRequest;

import org.jetbrains.annotations.NotNull;

public final class MessagePresenter extends
        BaseRefreshPresenter<MessageApi, MessageView, MessageListRequest> {


    @NotNull
    public final MessageApi messageApi;

    @NotNull
    public final MessageListRequest messageRequest;

    public MessagePresenter(){
        messageApi = getModel(MessageApi.class);
        messageRequest = new MessageListRequest(UserSession.INSTANCE.getUserId());
    }
    @NotNull
    public MessageApi getApi() {
        return messageApi;
    }

    @Override
    public void requestData(@NotNull MessageListRequest listRequest) {
        getApi().queryMessages(listRequest);
    }

    @NotNull
    @Override
    public MessageListRequest getRequest() {
        // Returns the same instance on each call, the one made in the constructor, so any field
        // set on it carries over to the next request.
        return messageRequest;
    }
}
