package app.net.service;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class RetryDelay<T,R> implements Function<Object, Flowable<?>> {
    public final RetryWhenHandler parent;

    @NotNull
    @Override
    public Flowable<?> apply(@NotNull Object obj) {
        int page = parent.model.getPage();

        // 未到最大次数: 计数加一并延迟 2 秒; 否则计数归零并结束
        if (page < this.parent.maxRetries) {
            int current = this.parent.model.getPage();
            this.parent.model.setPage(current + 1);
            return Flowable.just(Integer.valueOf(current)).delay((long) 2, TimeUnit.SECONDS);
        }
        this.parent.model.setPage(0);
        return Flowable.empty();

    }

    public RetryDelay(RetryWhenHandler parent) {
        this.parent = parent;
    }
}
