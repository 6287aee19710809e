package app.ui.loading;

import androidx.annotation.CallSuper;

import app.mvp.RequestPresenter;
import app.mvp.net.NetResultListener;

import b.g.a.c.h0.i_2;

import com.renbeto.base.net.exception.NetRequestException;
import com.renbeto.base.net.netparse.ResponseDataListWrapper;
import com.renbeto.base.net.netparse.ResponseEmptyWrapper;
import com.renbeto.base.net.netparse.ResponseListWrapper;
import com.renbeto.base.net.netparse.ResponseObjectWrapper;
import com.renbeto.base.net.netparse.ResponseWrapper;

import i.a.d_2;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards parsed responses to the model, choosing handlers by wrapper type. Holds at most one
 * upstream subscription, plus demand requested before it arrived.
 */
public class BasePresenter2 implements NetResultListener, c.a.a.b.c_2, c.a.a.c.c_2 {
    public final c.a.a.e.a.a_2 queue;
    public final AtomicReference<d_2> subscription;
    public final AtomicLong requested;

    @NotNull
    public final RequestPresenter model;
    public final int requestType;
    public final Object extra;

    public BasePresenter2(@NotNull RequestPresenter model) {
        super();
        this.subscription = new AtomicReference<d_2>();
        this.queue = new c.a.a.e.a.a_2();
        this.requested = new AtomicLong();

        this.model = model;
        // Read once here. The error path rereads the tag and data from the model instead.
        this.requestType = this.model.getTag();
        this.extra = this.model.getData();
    }


    // Each received item is a parsed response wrapper.
    @Override
    public void a(Object tobject) {
        // Any item that is not a ResponseWrapper throws ClassCastException here.
        final ResponseWrapper t = (ResponseWrapper)tobject;

        handleResponse(t);
    }

    @Override
    public void onData(int requestType, @NotNull Object tObject) {
        this.model.onData(requestType, tObject);
    }

    // Whether the upstream subscription has been cancelled.
    @Override
    public final boolean c() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    public void requestMore() {
        // Long.MAX_VALUE is the Reactive Streams value for unbounded demand.
        SubscriptionHelper.a(this.subscription, this.requested, Long.MAX_VALUE);
    }

    @CallSuper
    public void handleResponse(@NotNull ResponseWrapper t) {
        final ResponseWrapper response = (ResponseWrapper)t;
        // Interrupt responses reach only handleRaw. No typed handler and no onMessage runs.
        if (response.isInterruptResponseStatus()) {
            handleRaw(requestType, response, extra);
        } else {
            handleRaw(requestType, response, extra);

            final String msg = response.getResponseData();

            // The type checks are independent, not else-if. A wrapper matching several types
            // reaches each matching handler in this order, then onMessage.
            if (response instanceof ResponseDataListWrapper) {
                this.handleDataList(requestType, (ResponseDataListWrapper) response);
            }
            if (response instanceof ResponseObjectWrapper) {
                Object responseObj = ((ResponseObjectWrapper) response).getResponseObj();
                if (responseObj == null) {
                    // A null object becomes the string "null", so the @NotNull onData and
                    // showResult never receive null.
                    responseObj = "null";
                }
                onData(requestType, responseObj);
                this.showResult(requestType, responseObj, extra);
            }
            if (response instanceof ResponseListWrapper) {
                List<Object> responseList = ((ResponseListWrapper) response).getResponseList();
                if (responseList == null) {
                    // A null list is passed on as an empty list.
                    responseList = new ArrayList<Object>();
                }
                this.handleList(requestType, responseList);
            }
            if (response instanceof ResponseEmptyWrapper) {
                this.handleEmpty(requestType);
                // Empty responses deliver the construction-time extra as the object.
                deliverObject(requestType, extra);
            }
            onMessage(requestType, msg);
        }
    }

    @Override
    public void onMessage(int requestType, @NotNull String msg) {
        model.onMessage(requestType, msg);
    }

    // Cancels the upstream subscription and disposes the held resources.
    @Override
    public final void b() {
        if (SubscriptionHelper.a(this.subscription)) {
            this.queue.b();
        }
    }

    @Override
    @CallSuper
    public void a(@NotNull final Throwable error) {
        // Assumes every error is a NetRequestException. Any other Throwable throws
        // ClassCastException before the model is released.
        final NetRequestException netE = (NetRequestException) error;
        final int requestType = model.getTag();

        // The three callbacks run in this order, and release comes after all of them.
        this.handleError(requestType, netE);
        this.deliverError(requestType, netE, model.getData());
        this.deliverMessage(requestType, netE.errorMsg);
        model.release();
    }

    @Override
    @CallSuper
    public void a() {
        model.release();
    }

    @Override
    public void handleDataList(int requestType, @NotNull ResponseDataListWrapper<? extends Object, ? extends Object> dataListWrapper) {
        final ResponseDataListWrapper<? extends Object, ? extends Object> wrapper = (ResponseDataListWrapper)dataListWrapper;
        this.model.handleDataList(requestType, wrapper);
    }

    @Override
    public void showResult(int requestType, @NotNull Object response, @Nullable Object extra) {
        this.model.showResult(requestType, response, extra);
    }

    @Override
    public void handleList(int requestType, @NotNull List<? extends Object> responseList) {
        this.model.handleList(requestType, responseList);
    }

    @Override
    public void handleEmpty(int requestType) {
        this.model.handleEmpty(requestType);
    }

    @Override
    public void handleRaw(int requestType, @NotNull ResponseWrapper responseRawWrapper, @Nullable Object extra) {
        final ResponseWrapper wrapper = (ResponseWrapper)responseRawWrapper;
        this.model.handleRaw(requestType, wrapper, extra);
    }

    @Override
    public void deliverObject(int requestType, @Nullable Object data) {
        this.model.deliverObject(requestType, data);
    }

    @Override
    public void handleError(int requestType, @NotNull NetRequestException e) {
        final NetRequestException exception = (NetRequestException)e;
        this.model.handleError(requestType, exception);
    }

    // Accepts the upstream subscription only once; a second one is cancelled and reported.
    @Override
    public final void a(d_2 s) {
        Objects.requireNonNull(s, "next is null");
        // Only the first subscription is stored. The field is then non-null, so later ones take
        // the else branch.
        if (this.subscription.compareAndSet((d_2)null, s)) {

            // Demand counted before the subscription existed is taken, reset to zero and forwarded
            // in one request if nonzero.
            final long r = this.requested.getAndSet(0L);
            if ((r != 0L)) {
                ((d_2)s).b(r);
            }
            requestMore();
        } else {
            s.cancel();
            // A second subscription is always cancelled. It is reported only when the held one is
            // not the CANCELLED marker, so a disposed instance rejects silently.
            if (this.subscription.get() != SubscriptionHelper.CANCELLED) {
                final String name = this.getClass().getName();
                i_2.b((Throwable) new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
            }
        }
    }

    @Override
    public void deliverError(int requestType, @NotNull NetRequestException e, @Nullable Object extra) {
        final NetRequestException t = (NetRequestException)e;
        this.model.deliverError(requestType, t, extra);
    }

    @Override
    public void deliverMessage(int requestType, @NotNull String msg) {
        this.model.deliverMessage(requestType, msg);
    }
}
