/*
 * Decides, for each error handed to retryWhen, whether to retry after a 2-second delay or end with
 * that error, counting attempts against the parent's maxRetries. With maxRetries 2, the first two
 * errors emit 0 and 1 after the delay, which triggers a resubscription. The third error resets the
 * counter to 0 and ends the stream with that error.
 */
package app.net.service;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class RetryDelay<T,R> implements Function<Object, Flowable<?>> {
    public final RetryWhenHandler parent;
    private int retryCount;

    @NotNull
    @Override
    public Flowable<?> apply(@NotNull Object obj) {
        // 未到最大次数: 计数加一并延迟 2 秒; 否则计数归零并以原错误结束
        if (this.retryCount < this.parent.maxRetries) {
            int current = this.retryCount;
            this.retryCount = current + 1;
            return Flowable.just(Integer.valueOf(current)).delay((long) 2, TimeUnit.SECONDS);
        }
        this.retryCount = 0;
        return Flowable.error((Throwable) obj);

    }

    public RetryDelay(RetryWhenHandler parent) {
        this.parent = parent;
    }
}
