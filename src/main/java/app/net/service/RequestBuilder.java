package app.net.service;

import app.mvp.RequestPresenter;
import app.ui.loading.BasePresenter2;
import app.ui.loading.LoadingPresenter;
import b.g.a.c.h0.i_2;
import c.a.a.a.c.AndroidSchedulers;
import c.a.a.b.Flowable;
import c.a.a.h.Schedulers;
import com.renbeto.base.net.netparse.ResponseWrapper;
import e.g.b.Intrinsics;
import i.a.Subscriber;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableRepeatWhen;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 请求通用建造者类
 */
public final class RequestBuilder {
    public BasePresenter2 responseSubscriber;
    public int retryCount;
    public RequestPresenter model;
    public Flowable<? extends ResponseWrapper> dataFlow;

    @NotNull
    public final RequestBuilder setModel(@NotNull RequestPresenter model) {
        Intrinsics.c(model, "model");
        this.model = model;
        return this;

    }

    public final void execute() {

        //没有接收对象, 创建资源返回订阅者
        if (responseSubscriber == null) {
            RequestPresenter it = model;
            Intrinsics.a(it);
            Flowable dataFlow = this.dataFlow;
            Intrinsics.a(dataFlow);
            int retryCount = this.retryCount;
            BasePresenter2 responseSubscribe = model.isLoading() ? new LoadingPresenter(model) : new BasePresenter2(model);
            // 执行请求
            if (retryCount > 0) {
                RetryWhenHandler handler = new RetryWhenHandler<>(it, retryCount);
                Objects.requireNonNull(handler, "handler is null");
                dataFlow = i_2.a(new FlowableRepeatWhen(dataFlow, handler));
            }
            dataFlow.b(Schedulers.b()).a(ResponseSuccessCheck.instance).b(ErrorMapper.instance)
                    .a(AndroidSchedulers.b()).a((Subscriber) responseSubscribe);
            Intrinsics.b(responseSubscribe, "responseDispose");
            it.addDisposable(responseSubscribe);
        } else {
            RequestPresenter it = model;
            Intrinsics.a(it);
            Flowable dataFlow = this.dataFlow;
            Intrinsics.a(dataFlow);
            BasePresenter2 responseSubscribe = responseSubscriber;
            Intrinsics.a(responseSubscribe);
            int retryCount = this.retryCount;
            if (retryCount > 0) {
                RetryWhenHandler handler = new RetryWhenHandler<>(it, retryCount);
                Objects.requireNonNull(handler, "handler is null");
                dataFlow = i_2.a(new FlowableRepeatWhen(dataFlow, handler));
            }
            dataFlow.b(Schedulers.b()).a(ResponseSuccessCheck.instance).b(ErrorMapper.instance)
                    .a(AndroidSchedulers.b()).a((Subscriber) responseSubscribe);

            Intrinsics.b(responseSubscriber, "responseDispose");
            model.addDisposable(responseSubscriber);

        }

    }

    @NotNull
    public final RequestBuilder setResponseSubscriber(@NotNull BasePresenter2 subscriber) {
        Intrinsics.c(subscriber, "subscriber");
        responseSubscriber = subscriber;
        return this;
    }

    @NotNull
    public final RequestBuilder setDataFlow(@NotNull Flowable<? extends ResponseWrapper> flow) {
        Intrinsics.c(flow, "dataFlow");
        this.dataFlow = flow;
        return this;
    }

    public final void checkModel() {
        if (model == null) {
            throw new NullPointerException("MUST call model() method first!");
        }
    }

    @NotNull
    public final RequestBuilder setRetryCount(int count) {

        RequestPresenter t;

        t = model;

        if (model == null) {
            throw new NullPointerException("MUST call model() method first!");
        }

        t.setTag(count);
        return this;

    }

    @NotNull
    public final RequestBuilder setTag(@Nullable Object data) {

        RequestPresenter t;
        t = model;

        if (model == null) {
            throw new NullPointerException("MUST call model() method first!");
        }

        t.setData(data);
        return this;
    }

}
