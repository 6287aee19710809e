/*
 * Connects a SmartRefreshLayout to a PresenterView. bind looks up the refresh layout and the
 * optional retry view in the content view, turns pull-to-refresh and load-more on or off from the
 * PresenterView's flags, and registers this object as the listener for each feature it enables.
 * The RefreshView callbacks then end the layout's refresh or load-more animation, toggle its
 * no-more-data state and pass loading and empty display on to the PresenterView. bind must run
 * first, because both lateinit fields are set only there. createAdapter is separate from this
 * flow: it builds an adapter named by an annotation.
 */
package app.page

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.mvp.PresenterView
import app.recycler.HeaderFooterAdapter
import app.settings.ViewIds

import com.renbeto.base.anno.Adapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshPresenter : OnRefreshListener, OnLoadMoreListener, RefreshView {

    private lateinit var interMediaView: PresenterView

    private lateinit var refreshLayout: SmartRefreshLayout

    fun bind(contentView: View, interMediaView: PresenterView) {
        this.interMediaView = interMediaView

        refreshLayout = contentView.findViewById(ViewIds.base_refresh_layout)

        val recyclerView: RecyclerView = contentView.findViewById(ViewIds.base_content_recycler_view)

        val emptyView: View? = contentView.findViewById(ViewIds.base_refresh_empty_retry)
        // The retry view is optional; when present, a click restarts loading through reload.
        emptyView?.setOnClickListener {
            reload()
        }

        // Listeners are registered only for enabled features, and the load-more sub-settings apply
        // only when load-more is on.
        val pullRefresh = interMediaView.isEnableHeader()
        refreshLayout.setEnableRefresh(pullRefresh)
        if (pullRefresh) {
            refreshLayout.setOnRefreshListener(this)
        }
        val loadMore = interMediaView.isEnableLoadMore()
        refreshLayout.setEnableLoadMore(loadMore)
        if (loadMore) {
            refreshLayout.setEnableLoadMoreWhenContentNotFull(interMediaView.isEnableFooter())
            refreshLayout.setEnableAutoLoadMore(interMediaView.isEnableRefresh())
            refreshLayout.setOnLoadMoreListener(this)
        }

        // Runs last, so an automatic first load starts with the layout already configured.
        if (interMediaView.isAutoRefresh()) {
            reload()
        }
    }

    fun reload() {
        interMediaView.hideEmpty()
        interMediaView.showLoading()
        interMediaView.onLoadMore()
    }

    override fun showLoading() {
        refreshLayout.finishLoadMore()
        interMediaView.hideLoading()
        interMediaView.showEmpty()
    }

    override fun hideLoading() {
        finishRefreshing()
        refreshLayout.setNoMoreData(false)
    }

    override fun showEmpty() {
        finishRefreshing()
        refreshLayout.setNoMoreData(true)
        refreshLayout.setEnableAutoLoadMore(interMediaView.isEnableRefresh())
    }

    override fun showError() {
        finishRefreshing()
    }

    /**
     * Returns null when cls has no Adapter annotation; otherwise the adapter class needs a public
     * no-argument constructor, or getConstructor throws.
     */
    fun createAdapter(cls: Class<*>): HeaderFooterAdapter<*, *>? {
        val kClass = cls.getAnnotation(Adapter::class.java)?.adapterKCls
        return if (kClass != null) {
            kClass.java.getConstructor().newInstance() as HeaderFooterAdapter<*, *>?
        } else null
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        interMediaView.onLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        interMediaView.onRefresh()
    }

    override fun showState(isFirstPage: Boolean, noMoreData: Boolean) {
        // For example, with load-more allowed and noMoreData true, load-more is switched off; the
        // empty state is then shown only if the view also enables it.
        refreshLayout.setEnableLoadMore(interMediaView.isEnableLoadMore() && !noMoreData)
        if (interMediaView.isEnableLoadMore()) {
            if (interMediaView.isEnableEmptyState()) {
                if (noMoreData) {
                    showEmpty()
                }
            }
        }
    }

    override fun <E> showList(responseList: List<E>) {
        refreshLayout.finishLoadMore()
        interMediaView.hideLoading()
        // An empty page shows the PresenterView's empty state; any items hide it.
        if (responseList.isNotEmpty()) {
            interMediaView.hideEmpty()
        } else {
            interMediaView.showEmpty()
        }
    }

    fun finishRefreshing() {
        refreshLayout.finishRefresh()
    }

}
