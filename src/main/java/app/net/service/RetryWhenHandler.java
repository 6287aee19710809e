/*
 * Supplies the retryWhen function. Each subscription gets a new RetryDelay, so attempt counts are
 * not shared between subscriptions. flatMap, with errors not delayed and default buffer sizes,
 * turns each incoming error into either a delayed retry signal or a terminal error.
 */
package app.net.service;

import app.mvp.RequestPresenter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * 重试处理器
 */
public final class RetryWhenHandler<T,R> implements Function<Flowable<Object>, Object> {
    public final RequestPresenter model;
    public final int maxRetries;

    @NotNull
    @Override
    public Object apply(@NotNull Flowable<Object> obj) {
        return obj.flatMap(new RetryDelay<>(this), false, Flowable.bufferSize(), Flowable.bufferSize());

    }

    public RetryWhenHandler(RequestPresenter model, int maxRetries) {

        this.model = model;

        this.maxRetries = maxRetries;

    }
}
