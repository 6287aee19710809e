package app.net.service.callback;

import app.mvp.RequestPresenter;
import app.mvp.net.NetResultListener;
import app.ui.loading.BasePresenter2;

import com.renbeto.base.net.netparse.ResponseWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A response subscriber that hands each response to onResponse, which by default gives it the
 * handling of BasePresenter2. Subclasses pass results on themselves with the dispatch helpers.
 */
public class RequestCallback extends BasePresenter2 {

    public RequestCallback(@NotNull RequestPresenter model) {
        super(model);
    }

    @Override
    public void onNext(Object tobject) {
        onResponse((ResponseWrapper) tobject);
    }

    public void onResponse(@NotNull ResponseWrapper wrapper) {
        super.handleResponse(wrapper);
    }

    // The response object, under the request's tag
    public final void dispatchSuccess(@Nullable NetResultListener interMedia, @NotNull Object obj) {
        if (interMedia != null) {
            interMedia.onResponseSuccess(requestType, obj);
        }
    }

    // The whole wrapper, under the request's tag, with the request's extra data
    public final void dispatchResponse(@Nullable NetResultListener interMedia, @NotNull ResponseWrapper wrapper) {
        if (interMedia != null) {
            interMedia.onResponseSuccess(requestType, wrapper, extra);
        }
    }
}
