/*
 * Binds a view weakly, keeps one model per class and collects the request disposables those models
 * hand back. getModel builds each model with this presenter as its DisposableCallback, so results
 * come back into the onResponse overrides here. Most of those overrides do nothing, errors become
 * a toast or a view call, and wrapped successes go to the view's onResponse. attachView must run
 * before any view call can reach a view, and detachView disposes requests, releases every cached
 * model and drops the view.
 */
package com.renbeto.base.mvp

import android.text.TextUtils
import app.mvp.BaseView
import app.mvp.RequestPresenter
import app.mvp.ViewBinder
import app.mvp.net.DisposableCallback
import app.settings.showToast
import com.renbeto.base.net.exception.NetRequestException
import com.renbeto.base.net.netparse.ResponseDataListWrapper
import com.renbeto.base.net.netparse.ResponseWrapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

/**
 * 每个Presnter管理一个Model
 * @param V 类型为View
 * @param M 类型为Model
 */
abstract class BasePresenter<M : RequestPresenter, V : BaseView> : ViewBinder<V>, DisposableCallback {
    private val TAG = this.javaClass.simpleName
    /**
     * Held weakly so the presenter does not keep the view alive; once it is collected or detached,
     * runWithView skips its action.
     */
    private var view: WeakReference<V>? = null

    private val disposables = CompositeDisposable()

    /**
     * Keyed by the model class's name, so repeated getModel calls with one class return the same
     * instance.
     */
    val models: MutableMap<String, RequestPresenter> = mutableMapOf()

    /**
     * 绑定View的实例
     * @param mvpView presenter对应的view
     */
    override fun attachView(mvpView: V) {
        this.view = WeakReference(mvpView)
    }

    /**
     * dispose当前presenter管理的所有网络请求
     */
    open fun clearDisposables() {
        disposables.clear()
    }

    fun getView(): V? {
        return view?.get()
    }

    /**
     * Presenter是需要对应一个Model的，通过这个方法获取对应的model，
     * 不存在时创建并缓存。
     * @param modelCls 需要创建Model的类class
     */
    fun <T : RequestPresenter> getModel(modelCls: Class<out T>): T {
        if (models.containsKey(modelCls.name)) {
            // The unchecked cast relies on each key holding an instance of the class with that
            // name.
            return models[modelCls.name] as T
        } else {
            // The model class needs a public constructor taking exactly a DisposableCallback, or
            // getConstructor throws NoSuchMethodException; keepAlive stays true until detachView.
            val model: T = modelCls.getConstructor(DisposableCallback::class.java).newInstance(this)
            model.keepAlive = true
            models[modelCls.name] = model
            return model
        }
    }

    /**
     * 子类去实现，创建一个默认的Model; without an override it is the model of the class given as M
     */
    open fun createModel(): M =
        getModel((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<M>)

    /**
     * 是否默认显示错误的Toast提示，只针对未主动实现[DisposableCallback.onResponseError]的Presenter.
     * 如果Presenter中所有的异步请求错的Toast提示都重写了，用户不想要基类中实现的默认重写，可以在Presenter中重写这个
     * 方法，返回false
     */
    open fun shouldShowErrorToast(): Boolean {
        return true
    }

    /**
     * 生命周期结束
     * 1. view引用置空
     * 2. mode 声明周期置空
     * 3. 清空异步请求句柄
     */
    override fun detachView() {
        // Pending requests are disposed before their models are released.
        clearDisposables()
        models.values.forEach {
            it.keepAlive = false
            it.release()
        }
        view?.clear()
        view = null
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun runWithView(action: (v: V) -> Unit) {
        // Does nothing when no view is attached or the view has been collected.
        getView()?.apply(action)
    }

    override fun onResponseSuccessEmptyData(code: Int) {

    }

    override fun onResponseError(code: Int, errorInfo: String) {
        // Skipped when a subclass returns false from shouldShowErrorToast or the message is empty.
        if (shouldShowErrorToast() && !TextUtils.isEmpty(errorInfo))
            showToast(errorInfo)
    }

    override fun onResponseSuccess(code: Int, responseRawWrapper: ResponseWrapper, data: Any?) {
        runWithView {
            it.onResponse(responseRawWrapper)
        }
    }

    override fun onResponseSuccess(code: Int, successMsg: String) {

    }

    /**
     * 异步请求返回报错的提示
     * @param code 请求的code
     * @param e 异常信息
     */
    override fun onResponseError(code: Int, e: NetRequestException, data: Any?) {

    }

    override fun onResponseError(code: Int, e: NetRequestException) {
        // Every request error reaches the view as onRequestError, whatever its code.
        runWithView {
            it.onRequestError(e)
        }
    }

    override fun onResponseSuccess(
        code: Int,
        dataListWrapper: ResponseDataListWrapper<out Any, out Any>
    ) {

    }

    override fun onResponseSuccess(code: Int, responseData: Any) {

    }

    override fun onResponseSuccess(
        code: Int,
        responseData: Any,
        data: Any?
    ) {

    }


    override fun onResponseSuccessEmptyData(
        code: Int,
        data: Any?
    ) {

    }

    override fun onResponseSuccess(code: Int, responseList: List<Any>) {

    }

}
