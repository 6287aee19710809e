/*
 * Keeps the state of one request (page, tag, payload, context) and passes every network result to
 * a DisposableCallback that it holds only through a weak reference. Once that target has been
 * garbage-collected, results and disposables are dropped without error. Services come from the
 * shared RetrofitClient instance. release() clears the references depending on the retainable and
 * keepAlive flags, so callers set those flags before releasing.
 */
package app.mvp;

import android.content.Context;

import androidx.annotation.NonNull;

import app.mvp.net.DisposableCallback;
import app.mvp.net.NetResultListener;
import app.net.service.RetrofitClient;
import app.page.Flaggable;

import io.reactivex.rxjava3.disposables.Disposable;

import com.renbeto.base.net.exception.NetRequestException;
import com.renbeto.base.net.netparse.ResponseDataListWrapper;
import com.renbeto.base.net.netparse.ResponseWrapper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RequestPresenter implements BaseModel, Flaggable, NetResultListener {



    /**
     * Delegates to RetrofitClient.instance, so every presenter gets its services from the same
     * client.
     */
    public final <T> T createService(@NotNull Class<T> serviceCls) {
        return RetrofitClient.instance.createService(serviceCls);
    }


    /**
     * 请求页数
     */
    public int page;

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPage() {
        return this.page;
    }

    /**
     * 请求的标记
     */
    public int tag;

    public final void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * The reference is weak so that a presenter does not keep its callback target alive; getView
     * returns null once the target is collected, and every relay method checks for that.
     */
    public final WeakReference<DisposableCallback> viewRef;

    public final DisposableCallback getView() {
        return this.viewRef.get();
    }

    public final int getTag() {
        return this.tag;
    }

    @Nullable
    public Object data;

    @Nullable
    public final Object getData() {
        return this.data;
    }

    /**
     * Outcomes by flag: retainable and keepAlive clears only the context; keepAlive alone clears
     * nothing; neither flag clears view, context and data.
     */
    public void release() {
        if (this.isRetainable()) {
            WeakReference<Context> contextRef = this.contextRef;
            if (contextRef != null) {
                contextRef.clear();
            }

            this.contextRef = null;
        }

        // Returning here keeps the view reference and data, so the presenter can still deliver
        // results after release.
        if (this.keepAlive) {
            return;
        }

        // viewRef is final, so it is cleared rather than replaced; after this, getView returns
        // null and every callback becomes a no-op.
        this.viewRef.clear();
        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef != null) {
            contextRef.clear();
        }

        this.contextRef = null;
        this.data = null;
    }

    public final void setData(@Nullable Object data) {
        this.data = data;
    }

    public boolean retainable;

    public boolean keepAlive;

    public final void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public RequestPresenter(@NotNull DisposableCallback interMedia) {
        // -1 is the tag until setTag is called; page keeps its default of 0.
        this.tag = -1;
        // 返回值未使用
        this.getClass().getSimpleName();
        this.viewRef = new WeakReference<>(interMedia);


    }

    public final void setRetainable(boolean retainable) {
        this.retainable = retainable;
    }

    public WeakReference<Context> contextRef;

    @Nullable
    public final Context getContext() {
        // Returns null if setContext was never called, if release cleared the reference, or if the
        // Context was collected.
        return contextRef != null ? contextRef.get() : null;
    }


    /**
     * Only a weak reference is stored, so the presenter never keeps a Context alive.
     */
    public final void setContext(@NonNull @NotNull Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * The view owns the disposables; if the view is gone, this disposable is neither stored nor
     * disposed here.
     */
    public final void addDisposable(@NotNull Disposable dispose) {
        DisposableCallback view = this.getView();
        if (view != null) {
            view.addDisposable(dispose);
        }
    }

    /**
     * release reads this flag; when it is true, the context is dropped even if keepAlive is set.
     */
    @Override
    public boolean isRetainable() {
        return retainable;
    }

    /**
     * This method and each overload below read the weak view once into a local, so the null check
     * and the call use the same object even if the referent is collected in between.
     */
    @Override
    public void onResponseSuccess(int tag, @NotNull Object responseRawWrapper) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccess(tag, responseRawWrapper);
        }
    }

    @Override
    public void onResponseSuccess(int tag, @NotNull String msg) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccess(tag, msg);
        }
    }


    @Override
    public void onResponseSuccess(
            int tag,
            @NotNull List<? extends Object> list) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccess(tag, list);
        }
    }

    /**
     * The wrapper keeps its static type when passed on, so the view's wrapper overload runs rather
     * than the Object one.
     */
    @Override
    public void onResponseSuccess(
            int tag,
            @NotNull ResponseDataListWrapper<? extends Object, ? extends Object> dataListWrapper) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccess(tag, dataListWrapper);
        }
    }

    @Override
    public void onResponseSuccess(
            int tag,
            @NotNull Object responseData,
            @Nullable Object extra) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccess(tag, responseData, extra);
        }
    }

    @Override
    public void onResponseSuccess(
            int tag,
            @NotNull ResponseWrapper responseRawWrapper,
            @Nullable Object extra) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccess(tag, responseRawWrapper, extra);
        }
    }

    @Override
    public void onResponseSuccessEmptyData(int tag, @Nullable Object extra) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccessEmptyData(tag, extra);
        }
    }

    @Override
    public void onResponseError(int tag, @NotNull NetRequestException e) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseError(tag, e);
        }
    }

    @Override
    public void onResponseError(
            int tag,
            @NotNull NetRequestException e,
            @Nullable Object extra) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseError(tag, e, extra);
        }
    }

    @Override
    public void onResponseError(int tag, @NotNull String errorInfo) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseError(tag, errorInfo);
        }
    }

    /**
     * This one-argument form is separate from the form that takes extra; neither calls the other
     * here.
     */
    @Override
    public void onResponseSuccessEmptyData(int tag) {
        NetResultListener view = this.getView();
        if (view != null) {
            view.onResponseSuccessEmptyData(tag);
        }
    }
}
