package app.net.service;

import a.t.w;
import app.net.error.NetExceptionConverter;
import c.a.a.b.Flowable;
import c.a.a.d.Function;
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
    public Flowable<ResponseWrapper> a(@NotNull Throwable e) {

            // 连不上时,提示网络连接失败
            return Flowable.b(!w.f() ? (Throwable) NetExceptionConverter.instance.toRequestException((Throwable) (new ConnectException())) : NetExceptionConverter.instance.toRequestException(e));

    }

}
