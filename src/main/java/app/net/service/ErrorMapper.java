/*
 * Turns any error in a request stream into a failed Flowable that carries the converter's request
 * exception. It runs after the success check, so API-level failures pass through it too.
 */
package app.net.service;

import com.blankj.utilcode.util.NetworkUtils;
import app.net.error.NetExceptionConverter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import com.renbeto.base.net.netparse.ResponseWrapper;

import java.net.ConnectException;

import org.jetbrains.annotations.NotNull;

/**
 * 错误返回
 */
public final class ErrorMapper<T,R> implements Function<Throwable, Flowable<ResponseWrapper>> {
    public final static ErrorMapper instance = new ErrorMapper();

    @NotNull
    @Override
    public Flowable<ResponseWrapper> apply(@NotNull Throwable e) {

            // 连不上时,提示网络连接失败
            return Flowable.error(!NetworkUtils.isConnected() ? (Throwable) NetExceptionConverter.INSTANCE.toRequestException((Throwable) (new ConnectException())) : NetExceptionConverter.INSTANCE.toRequestException(e));

    }

}
