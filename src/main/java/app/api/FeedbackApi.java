/*
 * Presenter that lists the user's own feedback and creates new feedback, each as one tagged
 * ClientApi request.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.FeedBackRequest;
import com.renbeto.common.entity.request.MyFeedbackRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FeedbackApi extends RequestPresenter {

    public FeedbackApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This runs after super, which Java requires to be the first statement.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestMyFeedback(@NotNull MyFeedbackRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Listing shares tag 1048576 with CouponsApi and RewardCoinApi, while creating feedback
        // uses 30000.
        builder.setRequestTag(1048576);
        builder.setDataFlow(createService(ClientApi.class).getMyFeedbacks(request));
        builder.execute();
    }

    public final void requestFeedback(@NotNull FeedBackRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(30000);
        // createFeedback gets the FeedBackRequest exactly as given; nothing in this method
        // inspects or changes its fields.
        builder.setDataFlow(createService(ClientApi.class).createFeedback(request));
        builder.execute();
    }
}
