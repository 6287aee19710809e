/*
 * Base activity that creates its presenter in onCreate, right after super, then attaches it to the
 * view, and detaches it in onDestroy. The presenter class comes from a @Presenter annotation on
 * the concrete subclass, read by createPresenter. Subclasses can override that method, and must
 * override view when the activity itself is not a V.
 */
package app.mvp

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renbeto.base.anno.Presenter

/**
 * MVP activity 基类
 */
abstract class BaseMvpActivity<V : BaseView, P : ViewBinder<V>> : AppCompatActivity(), BaseView {
    /**
     * P 的具体实现，由注解填充
     */
    open lateinit var presenter: P

    /**
     * Calls the no-argument constructor of the annotated class by reflection. With no annotation,
     * or when lookup or construction throws, it prints the stack trace and falls back to
     * ListPresenter; the cast to P is unchecked.
     */
    open fun createPresenter(): P {
        return with(javaClass) {
            try {
                val annotation = getAnnotation(Presenter::class.java)
                val constructor = annotation?.presenterCls?.java?.getConstructor()
                val p = constructor?.newInstance()
                return@with (p ?: ListPresenter()) as P
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ListPresenter() as P
        }
    }


    /**
     * 获取 view 的实现，没有就不重写
     */
    open val view: V
        get() = this as V

    /**
     * 重写 on Create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter.attachView(view)
    }

    public override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
    }

    override fun onRetry() {
    }

    override fun onComplete() {
    }

    /**
     * 重写 on Destroy
     */
    public override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }



    open fun hideLoading() {
    }
    override fun getContext(): Context? {
        return this
    }

}
