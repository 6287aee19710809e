/*
 * Presenter for the user's own feedback list. It holds one MyFeedbackRequest for the current user
 * and one FeedbackApi, both set in the constructor, and sends each requestData call through that
 * api.
 */
package app.game.presenter;

import app.api.ApiCallback;
import app.api.FeedbackApi;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.MyFeedbackRequest;

import org.jetbrains.annotations.NotNull;

public final class FeedbackPresenter extends BaseRefreshPresenter<FeedbackApi,
        ApiCallback, MyFeedbackRequest> {

    @NotNull
    public final MyFeedbackRequest feedbackRequest;

    @NotNull
    public final FeedbackApi feedbackApi;

    public FeedbackPresenter(){
        // The user id is read from UserSession here, once per presenter, so the request keeps the
        // id that was current at construction.
        feedbackRequest = new MyFeedbackRequest(UserSession.INSTANCE.getUserId());
        feedbackApi = getModel(FeedbackApi.class);
    }
    @NotNull
    public FeedbackApi getApi() {
        return feedbackApi;
    }

    @Override
    public void requestData(@NotNull MyFeedbackRequest listRequest) {
        getApi().requestMyFeedback(listRequest);
    }

    @NotNull
    @Override
    public MyFeedbackRequest getRequest() {
        return feedbackRequest;
    }
}
