package app.net.service;

import app.mvp.RequestPresenter;
import c.a.a.b.Flowable;
import c.a.a.d.Function;

import org.jetbrains.annotations.NotNull;

/**
 * 重试处理器
 */
public final class RetryWhenHandler<T,R> implements Function<Flowable<Object>, Object> {
    public final RequestPresenter model;
    public final int maxRetries;

    @NotNull
    @Override
    public Object a(@NotNull Flowable<Object> obj) {
        return obj.a(new RetryDelay<>(this), false, Flowable.m, Flowable.m);

    }

    public RetryWhenHandler(RequestPresenter model, int maxRetries) {

        this.model = model;

        this.maxRetries = maxRetries;

    }
}
