/*
 * Collects a presenter, a request Flowable, an optional subscriber, a retry count and extra data
 * through chained setters, then execute() wires them into one RxJava pipeline. The model must be
 * set first: execute, setRequestTag and setTag(Object) throw NullPointerException without it, and
 * execute also needs the flow. The pipeline retries upstream errors, runs the request on IO
 * threads, rejects unsuccessful responses and maps errors to request exceptions. It delivers
 * results on the main thread and registers the subscriber with the model as a disposable.
 */
package app.net.service;

import app.mvp.RequestPresenter;
import app.ui.loading.BasePresenter2;
import app.ui.loading.LoadingPresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Subscriber;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 请求通用建造者类
 */
public final class RequestBuilder {
    public BasePresenter2 responseSubscriber;
    /**
     * Number of retries after upstream errors, each 2 seconds apart. The default of 0 disables
     * retrying, and the value is set through this public field.
     */
    public int retryCount;
    public RequestPresenter model;
    public Flowable<?> dataFlow;

    @NotNull
    public final RequestBuilder setModel(@NotNull RequestPresenter model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
        return this;

    }

    public final void execute() {

        //没有接收对象, 创建资源返回订阅者
        if (responseSubscriber == null) {
            RequestPresenter it = model;
            Intrinsics.checkNotNull(it);
            Flowable dataFlow = this.dataFlow;
            Intrinsics.checkNotNull(dataFlow);
            int retryCount = this.retryCount;
            BasePresenter2 responseSubscribe = model.isRetainable() ? new LoadingPresenter(model) : new BasePresenter2(model);
            // 执行请求
            if (retryCount > 0) {
                // retryWhen sits before the success check, so only errors from the request flow
                // itself are retried. An ApiResponseException thrown by the map step fails at
                // once.
                RetryWhenHandler handler = new RetryWhenHandler<>(it, retryCount);
                Objects.requireNonNull(handler, "handler is null");
                dataFlow = dataFlow.retryWhen(handler);
            }
            // subscribeOn makes the request run on IO threads. Because observeOn comes after the
            // error mapping, both results and converted errors reach the subscriber on the main
            // thread.
            dataFlow.subscribeOn(Schedulers.io()).map(ResponseSuccessCheck.instance).onErrorResumeNext(ErrorMapper.instance)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((Subscriber) responseSubscribe);
            Intrinsics.checkNotNullExpressionValue(responseSubscribe, "responseDispose");
            it.addDisposable(responseSubscribe);
        } else {
            // A caller-supplied subscriber goes through the same pipeline, and the model's
            // retainable flag is not consulted here.
            RequestPresenter it = model;
            Intrinsics.checkNotNull(it);
            Flowable dataFlow = this.dataFlow;
            Intrinsics.checkNotNull(dataFlow);
            BasePresenter2 responseSubscribe = responseSubscriber;
            Intrinsics.checkNotNull(responseSubscribe);
            int retryCount = this.retryCount;
            if (retryCount > 0) {
                RetryWhenHandler handler = new RetryWhenHandler<>(it, retryCount);
                Objects.requireNonNull(handler, "handler is null");
                dataFlow = dataFlow.retryWhen(handler);
            }
            dataFlow.subscribeOn(Schedulers.io()).map(ResponseSuccessCheck.instance).onErrorResumeNext(ErrorMapper.instance)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((Subscriber) responseSubscribe);

            Intrinsics.checkNotNullExpressionValue(responseSubscriber, "responseDispose");
            model.addDisposable(responseSubscriber);

        }

    }

    @NotNull
    public final RequestBuilder setResponseSubscriber(@NotNull BasePresenter2 subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        responseSubscriber = subscriber;
        return this;
    }

    @NotNull
    public final RequestBuilder setDataFlow(@NotNull Flowable<?> flow) {
        Intrinsics.checkNotNullParameter(flow, "dataFlow");
        this.dataFlow = flow;
        return this;
    }

    /**
     * Only checks that a model was set; the flow and subscriber are not checked until execute.
     */
    public final void prepare() {
        if (model == null) {
            throw new NullPointerException("MUST call model() method first!");
        }
    }

    @NotNull
    public final RequestBuilder setRequestTag(int tag) {
        if (model == null) {
            throw new NullPointerException("MUST call model() method first!");
        }

        model.setTag(tag);
        return this;

    }

    /**
     * Stores arbitrary data on the model. Overloads are chosen by static type, so a presenter or
     * Flowable passed as Object lands here as data, not as the model or the flow.
     */
    @NotNull
    public final RequestBuilder setTag(@Nullable Object data) {
        if (model == null) {
            throw new NullPointerException("MUST call model() method first!");
        }

        model.setData(data);
        return this;
    }

    // The requesters name the setters differently: the model, the request flow, the subscriber
    // and the extra data each also arrive through these.
    @NotNull
    public final RequestBuilder setTag(@NotNull RequestPresenter model) {
        return setModel(model);
    }

    @NotNull
    public final RequestBuilder setTag(@NotNull Flowable<?> flow) {
        return setDataFlow(flow);
    }

    /**
     * This overload sets the request flow, as does setTag(Flowable).
     */
    @NotNull
    public final RequestBuilder setModel(@NotNull Flowable<?> flow) {
        return setDataFlow(flow);
    }

    /**
     * This overload sets the subscriber, not the flow.
     */
    @NotNull
    public final RequestBuilder setDataFlow(@NotNull BasePresenter2 subscriber) {
        return setResponseSubscriber(subscriber);
    }

    @NotNull
    public final RequestBuilder setCallback(@NotNull BasePresenter2 subscriber) {
        return setResponseSubscriber(subscriber);
    }

    @NotNull
    public final RequestBuilder setExtra(@Nullable Object data) {
        return setTag(data);
    }

    /**
     * The cast to Object sends any argument, even a RequestPresenter, to setTag(Object) as model
     * data, so it never sets the model.
     */
    @NotNull
    public final <T> RequestBuilder model(@Nullable T data) {
        return setTag((Object) data);
    }

}
