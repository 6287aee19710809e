/*
 * Subscribes to a stream of parsed network responses and forwards each one to a request model
 * through overridable hooks. The upstream subscription sits in an atomic reference: onSubscribe
 * accepts it once, replays any demand recorded before it arrived, then asks for unbounded demand
 * through requestMore. Each response is first passed on raw; unless it is flagged as interrupted,
 * it is then dispatched by wrapper type and its message text is sent last. Errors are reported
 * three ways and, like completion, end with the model being released.
 */
package app.ui.loading;

import androidx.annotation.CallSuper;

import app.mvp.RequestPresenter;


import com.renbeto.base.net.exception.NetRequestException;
import com.renbeto.base.net.netparse.ResponseDataListWrapper;
import com.renbeto.base.net.netparse.ResponseEmptyWrapper;
import com.renbeto.base.net.netparse.ResponseListWrapper;
import com.renbeto.base.net.netparse.ResponseObjectWrapper;
import com.renbeto.base.net.netparse.ResponseWrapper;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.internal.disposables.ListCompositeDisposable;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Subscription;

public class BasePresenter2 implements FlowableSubscriber<Object>, Disposable {
    /**
     * Disposed together with the subscription, and only by the dispose call that actually cancels
     * it.
     */
    public final ListCompositeDisposable queue;
    /**
     * Empty until onSubscribe; after dispose it holds the CANCELLED marker that isDisposed checks.
     */
    public final AtomicReference<Subscription> subscription;
    /**
     * Demand requested before a subscription exists; onSubscribe takes it and resets it to zero.
     */
    public final AtomicLong requested;

    @NotNull
    public final RequestPresenter model;
    /**
     * Read once at construction, so later changes to the model's tag or data do not reach
     * handleResponse; onError reads both again.
     */
    public final int requestType;
    public final Object extra;

    public BasePresenter2(@NotNull RequestPresenter model) {
        super();
        this.subscription = new AtomicReference<Subscription>();
        this.queue = new ListCompositeDisposable();
        this.requested = new AtomicLong();

        this.model = model;
        this.requestType = this.model.getTag();
        this.extra = this.model.getData();
    }


    // Each received item is a parsed response wrapper.
    @Override
    public void onNext(Object tobject) {
        // An item that is not a ResponseWrapper fails this cast with ClassCastException.
        final ResponseWrapper t = (ResponseWrapper)tobject;

        handleResponse(t);
    }

    public void onData(int requestType, @NotNull Object tObject) {
        this.model.onResponseSuccess(requestType, tObject);
    }

    // Whether the upstream subscription has been cancelled.
    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    public void requestMore() {
        // Once a subscription is set this requests upstream directly; before that, the amount is
        // added to requested for onSubscribe to replay.
        SubscriptionHelper.deferredRequest(this.subscription, this.requested, Long.MAX_VALUE);
    }

    @CallSuper
    public void handleResponse(@NotNull ResponseWrapper t) {
        final ResponseWrapper response = (ResponseWrapper)t;
        // An interrupted response stops after the raw callback; no typed handler and no message
        // follow.
        if (response.isInterruptResponseStatus()) {
            handleRaw(requestType, response, extra);
        } else {
            handleRaw(requestType, response, extra);

            // Read before dispatch so onMessage runs with it after every typed handler.
            final String msg = response.getResponseData();

            // The type checks are separate ifs, so a wrapper matching several types reaches each
            // matching handler in this order.
            if (response instanceof ResponseDataListWrapper) {
                this.handleDataList(requestType, (ResponseDataListWrapper) response);
            }
            if (response instanceof ResponseObjectWrapper) {
                Object responseObj = ((ResponseObjectWrapper) response).getResponseObj();
                // A null object becomes the string "null", so onData and showResult always get a
                // non-null value.
                if (responseObj == null) {
                    responseObj = "null";
                }
                onData(requestType, responseObj);
                this.showResult(requestType, responseObj, extra);
            }
            if (response instanceof ResponseListWrapper) {
                List<Object> responseList = ((ResponseListWrapper) response).getResponseList();
                // A null list becomes an empty list, so handleList never sees null.
                if (responseList == null) {
                    responseList = new ArrayList<Object>();
                }
                this.handleList(requestType, responseList);
            }
            if (response instanceof ResponseEmptyWrapper) {
                // Empty responses get two callbacks: one with only the request type, one also
                // carrying the extra data.
                this.handleEmpty(requestType);
                deliverObject(requestType, extra);
            }
            onMessage(requestType, msg);
        }
    }

    public void onMessage(int requestType, @NotNull String msg) {
        model.onResponseSuccess(requestType, msg);
    }

    // Cancels the upstream subscription and disposes the held resources.
    @Override
    public final void dispose() {
        // Only the call that performs the cancel disposes the queue; repeat calls do nothing.
        if (SubscriptionHelper.cancel(this.subscription)) {
            this.queue.dispose();
        }
    }

    @Override
    @CallSuper
    public void onError(@NotNull final Throwable error) {
        // Errors must be NetRequestException; any other type throws ClassCastException here,
        // before any callback or release.
        final NetRequestException netE = (NetRequestException) error;
        // Tag and data are read from the model again rather than from the fields set in the
        // constructor.
        final int requestType = model.getTag();

        this.handleError(requestType, netE);
        this.deliverError(requestType, netE, model.getData());
        this.deliverMessage(requestType, netE.getErrorMsg());
        // Release runs only after all three error callbacks.
        model.release();
    }

    @Override
    @CallSuper
    public void onComplete() {
        model.release();
    }

    public void handleDataList(int requestType, @NotNull ResponseDataListWrapper<? extends Object, ? extends Object> dataListWrapper) {
        final ResponseDataListWrapper<? extends Object, ? extends Object> wrapper = (ResponseDataListWrapper)dataListWrapper;
        this.model.onResponseSuccess(requestType, wrapper);
    }

    public void showResult(int requestType, @NotNull Object response, @Nullable Object extra) {
        this.model.onResponseSuccess(requestType, response, extra);
    }

    public void handleList(int requestType, @NotNull List<? extends Object> responseList) {
        this.model.onResponseSuccess(requestType, responseList);
    }

    public void handleEmpty(int requestType) {
        this.model.onResponseSuccessEmptyData(requestType);
    }

    public void handleRaw(int requestType, @NotNull ResponseWrapper responseRawWrapper, @Nullable Object extra) {
        final ResponseWrapper wrapper = (ResponseWrapper)responseRawWrapper;
        this.model.onResponseSuccess(requestType, wrapper, extra);
    }

    public void deliverObject(int requestType, @Nullable Object data) {
        this.model.onResponseSuccessEmptyData(requestType, data);
    }

    public void handleError(int requestType, @NotNull NetRequestException e) {
        final NetRequestException exception = (NetRequestException)e;
        this.model.onResponseError(requestType, exception);
    }

    // Accepts the upstream subscription only once; a second one is cancelled and reported.
    @Override
    public final void onSubscribe(Subscription s) {
        Objects.requireNonNull(s, "next is null");
        // Succeeds only for the first subscription; after dispose the reference holds CANCELLED,
        // so this fails too.
        if (this.subscription.compareAndSet((Subscription)null, s)) {

            // Replays early demand once; requestMore then finds the subscription set and requests
            // Long.MAX_VALUE straight upstream, and subclasses may hook extra work onto it.
            final long r = this.requested.getAndSet(0L);
            if ((r != 0L)) {
                ((Subscription)s).request(r);
            }
            requestMore();
        } else {
            s.cancel();
            // A subscribe arriving after dispose is cancelled silently; any other second
            // subscription is reported to RxJavaPlugins.onError as a protocol violation.
            if (this.subscription.get() != SubscriptionHelper.CANCELLED) {
                final String name = this.getClass().getName();
                RxJavaPlugins.onError((Throwable) new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
            }
        }
    }

    public void deliverError(int requestType, @NotNull NetRequestException e, @Nullable Object extra) {
        final NetRequestException t = (NetRequestException)e;
        this.model.onResponseError(requestType, t, extra);
    }

    public void deliverMessage(int requestType, @NotNull String msg) {
        this.model.onResponseError(requestType, msg);
    }
}
