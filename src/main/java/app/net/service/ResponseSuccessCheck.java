/*
 * Passes a response wrapper through unchanged when it reports success, and otherwise throws
 * ApiResponseException carrying it. The request pipeline then hands that exception to ErrorMapper.
 */
package app.net.service;

import com.renbeto.base.net.exception.ApiResponseException;
import com.renbeto.base.net.netparse.ResponseWrapper;

import io.reactivex.rxjava3.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * 响应数据检查
 */
public final class ResponseSuccessCheck<T,R> implements Function<ResponseWrapper, ResponseWrapper> {
    public final static ResponseSuccessCheck instance = new ResponseSuccessCheck();

    @NotNull
    @Override
    public ResponseWrapper apply(@NotNull ResponseWrapper data) throws ApiResponseException {
        if (!data.isResponseSuccess()) {
            throw new ApiResponseException(data);
        }
        return data;
    }

}
