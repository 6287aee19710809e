package app.mvp.net;

import com.renbeto.base.net.exception.NetRequestException;
import com.renbeto.base.net.netparse.ResponseDataListWrapper;
import com.renbeto.base.net.netparse.ResponseWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Overloads are chosen by static type at compile time. A value typed as List reaches the List
 * overload. The same value typed as Object reaches onResponseSuccess(int, Object) instead.
 * onResponseSuccess(int, String) and onResponseSuccess(int, Object) split the same way, so casts
 * change which method runs.
 */
public interface NetResultListener {

    /**
     * 请求结果，只有成功的情况
     *
     * @param successMsg 成功信息
     */
    void onResponseSuccess(int tag, @NotNull String successMsg);

    /**
     * 请求结果，只有成功的情况
     *
     * @param tag         请求tag
     * @param list        响应数据列表
     */
    void onResponseSuccess(int tag, @NotNull List<? extends Object> list);

    /**
     * 请求结果，只有成功的情况
     *
     * @param tag               请求tag
     * @param dataListWrapper 响应数据列表
     */
    void onResponseSuccess(int tag, @NotNull ResponseDataListWrapper<? extends Object, ? extends Object> dataListWrapper);

    /**
     * 请求结果，数据
     *
     * @param tag          请求tag
     */
    void onResponseSuccess(int tag, @NotNull Object data, @Nullable Object rawResponse);

    /**
     * 请求结果，数据
     *
     * @param tag          请求tag
     * @param responseRawWrapper  响应数据
     */
    void onResponseSuccess(int tag, @NotNull ResponseWrapper responseRawWrapper, @Nullable Object rawResponse);

    /**
     * 请求结果
     *
     * @param tag          请求Tag
     */
    void onResponseSuccessEmptyData(int tag, @Nullable Object rawResponse);

    /**
     * 请求结果，只有成功的情况
     *
     * @param requestId  请求的tag
     * @param data 响应数据
     */
    void onResponseSuccess(int requestId, @NotNull Object data);

    /**
     * 请求失败
     *
     * @param requestId 请求id
     * @param e         错误信息
     */
    void onResponseError(int requestId, @NotNull NetRequestException e);


    /**
     * 请求失败
     *
     * @param requestId    请求id
     * @param e            错误信息
     */
    void onResponseError(int requestId, @NotNull NetRequestException e, @Nullable Object rawResponse);


    /**
     * 请求失败
     *
     * @param requestId 请求id
     */
    void onResponseError(int requestId, @NotNull String error);

    /**
     * Carries only the request id, with no result or error.
     */
    void onResponseSuccessEmptyData(int requestId);
}
