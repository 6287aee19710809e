/*
 * Turns the base activity into a list screen. It uses a fixed layout holding a RecyclerView and a
 * refresh header, with an adapter that the RefreshPresenter delegate creates lazily for this
 * class. Presenter view callbacks such as showList, showLoading and showState are forwarded to the
 * delegate. initView sets the layout manager, adapter and header colours, binds the delegate and
 * then attaches the state view. Refresh and load-more gestures call the presenter's paging
 * methods, and views are looked up through a lazily created id cache.
 */
package app.ui.adapter

import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.ViewIds
import app.mvp.PresenterView
import app.page.EmptyView
import app.page.RefreshPresenter
import app.recycler.HeaderFooterAdapter
import com.renbeto.base.entity.ListDataRequest
import com.renbeto.base.mvp.BaseRefreshPresenter
import com.scwang.smart.refresh.header.MaterialHeader
import com.crownvip88.pro.R.attr as AttrRes
import com.crownvip88.pro.R.layout as LayoutRes

/**
 * 支持下拉刷新,上拉加载的Activity
 */
open class BaseRefreshActivity<V : PresenterView, RQ : ListDataRequest, P : BaseRefreshPresenter<*, V, RQ>>
    : BaseActivity<V, P>(), PresenterView {

    /**
     * Created on first getAdapter call and reused afterwards.
     */
    private var adapter: HeaderFooterAdapter<*, *>? = null

    /**
     * Lazily created map from view id to lookup result, used by findViewCached.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Receives the list, loading, empty and refresh state calls that this activity forwards.
     */
    val refreshDelegate = RefreshPresenter()

    override fun <E> showList(responseList: List<E>) {
        refreshDelegate.showList(responseList)
    }

    open fun onAdapterReady(adapter: HeaderFooterAdapter<*, *>) {

    }

    /**
     * 使用注解生成适配器
     */
    override fun getAdapter(): HeaderFooterAdapter<*, *> {

        // The delegate builds the adapter from this class; a null result throws, and
        // onAdapterReady runs only once, on the first successful creation.
        if (adapter == null) {

            adapter = refreshDelegate.createAdapter(javaClass)

            if (adapter == null) {
                throw NullPointerException("Adapter is Null,please add annotation Adapter for this class.")
            }
            onAdapterReady(adapter!!)
        }
        return adapter!!
    }

    @CallSuper
    override fun initView(contentView: View) {
        // Both casts assume activity_base_refresh, or an overriding layout, contains these ids; a
        // missing view makes the cast fail.
        val contentRv = findViewCached(ViewIds.base_content_recycler_view) as RecyclerView
        contentRv.layoutManager = createLayoutManager()
        contentRv.adapter = getAdapter()

        val header = findViewCached(ViewIds.base_refresh_header) as MaterialHeader
        // Reads three theme colours in order start, middle, end, each defaulting to 0, and
        // recycles the TypedArray after copying them.
        val schemeColors = obtainStyledAttributes(intArrayOf(AttrRes.refreshColorStart, AttrRes.refreshColorMiddle, AttrRes.refreshColorEnd))
        header.setColorSchemeColors(*IntArray(3) { schemeColors.getColor(it, 0) })
        schemeColors.recycle()

        // 初始化[RefreshPresenter]
        refreshDelegate.bind(contentView, this)

        // The state view is attached a second time here, wrapping the parent of the refresh empty
        // layout found inside the wrapped content.
        if (isShowEmptyView()) {
            val emptyView = contentView.findViewById<ConstraintLayout>(ViewIds.base_refresh_empty)
            onStateViewAttached(EmptyView(emptyView.parent as View))
        }
    }

    override fun onViewClicked(clickView: View) {
    }

    override fun onRefresh() {
        presenter.loadNextPage()
    }

    override fun onLoadMore() {
        presenter.loadFirstPage()
    }

    override fun getLayoutId(): Int = LayoutRes.activity_base_refresh

    override fun isEnableRefresh(): Boolean = true

    override fun isEnableLoadMore(): Boolean = true

    override fun isAutoRefresh(): Boolean = true

    override fun isEnableHeader(): Boolean = true

    override fun isEnableFooter(): Boolean = true

    override fun isEnableEmptyState(): Boolean = true

    override fun isShowEmptyView(): Boolean = true

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    /**
     * Returns the presenter's current list request, typed by RQ.
     */
    fun getRequest(): RQ = presenter.getRequest()

    override fun showLoading() {
        refreshDelegate.showLoading()
    }

    override fun hideLoading() {
        refreshDelegate.hideLoading()
    }

    override fun showEmpty() {
        refreshDelegate.showEmpty()
    }

    /**
     * An error only ends the refresh animation through the delegate.
     */
    override fun showError() {
        refreshDelegate.finishRefreshing()
    }

    override fun showState(enableLoadMore: Boolean, enableEmpty: Boolean) {
        refreshDelegate.showState(enableLoadMore, enableEmpty)
    }

    /**
     * Non-null results are cached per id, while a null result is stored but looked up again on the
     * next call.
     */
    fun findViewCached(id: Int): View? {

        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
