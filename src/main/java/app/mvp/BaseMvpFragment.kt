/*
 * Fragment form of the MVP base: the presenter is created in onCreate, attached in onViewCreated
 * and detached in onDestroyView. It therefore follows the view lifecycle, and one presenter
 * instance may be attached and detached several times while the fragment lives.
 */
package app.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.renbeto.base.anno.Presenter

abstract class BaseMvpFragment<V : BaseView, P : ViewBinder<V>> : Fragment(), BaseView{
    /**
     * P 的具体实现，由注解填充
     */
    open lateinit var presenter: P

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
    open val mvpView: V
        get() = this as V

    /**
     * 重写 on Create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(mvpView)
    }


    /**
     * 重写 on Destroy View
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
    override fun onRetry() {
    }

    override fun onComplete() {
    }

    open fun hideLoading() {
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    override fun getContext(): Context? {
        return activity
    }
}
