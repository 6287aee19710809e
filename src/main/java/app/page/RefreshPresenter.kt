package app.page

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.mvp.PresenterView
import app.recycler.HeaderFooterAdapter
import app.settings.ViewIds

import b.j.a.b.d.a.f_2
import b.j.a.b.d.d.e_2
import b.j.a.b.d.d.g_2

import com.renbeto.base.anno.Adapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal class RefreshPresenter : g_2, e_2, RefreshView {

    private lateinit var interMediaView: PresenterView

    private lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Must run before any other method, since every other method reads the lateinit fields.
     */
    fun bind(contentView: View, interMediaView: PresenterView) {
        this.interMediaView = interMediaView

        refreshLayout = contentView.findViewById(ViewIds.base_refresh_layout)

        val recyclerView: RecyclerView = contentView.findViewById(ViewIds.base_content_recycler_view)

        val emptyView: View? = contentView.findViewById(ViewIds.base_refresh_empty_retry)
        emptyView?.setOnClickListener {
            reload()
        }

        val pullRefresh = interMediaView.isPullRefreshEnabled()
        refreshLayout.h(pullRefresh)
        if (pullRefresh) {
            // The cast picks which overload of a receives this, because the class implements both
            // g_2 and e_2.
            refreshLayout.a(this as g_2)
        }
        val loadMore = interMediaView.isLoadMoreEnabled()
        refreshLayout.g(loadMore)
        if (loadMore) {
            refreshLayout.e(interMediaView.isEnableLoadMoreWhenNotFull())
            refreshLayout.f(interMediaView.isAutoLoadEnabled())
            refreshLayout.a(this as e_2)
        }

        // Auto refresh takes the same path as the empty view retry: hide empty, show loading,
        // load.
        if (interMediaView.isAutoRefresh()) {
            reload()
        }
    }

    fun reload() {
        interMediaView.hideEmpty()
        interMediaView.showLoading()
        interMediaView.loadData()
    }

    override fun showLoading() {
        refreshLayout.c()
        interMediaView.hideLoading()
        interMediaView.showEmpty()
    }

    override fun hideLoading() {
        finishRefreshing()
        refreshLayout.i(false)
    }

    override fun showEmpty() {
        finishRefreshing()
        refreshLayout.i(true)
        refreshLayout.f(interMediaView.isAutoLoadEnabled())
    }

    override fun showError() {
        finishRefreshing()
    }

    /**
     * Returns null when cls has no Adapter annotation; the adapter class needs a public no-arg
     * constructor or getConstructor throws.
     */
    fun createAdapter(cls: Class<*>): HeaderFooterAdapter<*, *>? {
        val kClass = cls.getAnnotation(Adapter::class.java)?.adapterKCls
        return if (kClass != null) {
            kClass.java.getConstructor().newInstance() as HeaderFooterAdapter<*, *>?
        } else null
    }

    override fun a(refreshLayout: f_2) {
        interMediaView.refreshData()
    }

    /**
     * Having no more data turns load more off; on a first load with load more enabled it also
     * shows the empty state.
     */
    override fun showState(isFirstPage: Boolean, noMoreData: Boolean) {
        refreshLayout.g(interMediaView.isLoadMoreEnabled() && !noMoreData)
        if (interMediaView.isLoadMoreEnabled()) {
            if (interMediaView.isFirstLoad()) {
                if (noMoreData) {
                    showEmpty()
                }
            }
        }
    }

    /**
     * An empty list shows the empty view and any item hides it.
     */
    override fun <E> showList(responseList: List<E>) {
        refreshLayout.c()
        interMediaView.hideLoading()
        if (responseList.isNotEmpty()) {
            interMediaView.hideEmpty()
        } else {
            interMediaView.showEmpty()
        }
    }

    fun finishRefreshing() {
        refreshLayout.a()
    }

}
