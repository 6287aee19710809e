/*
 * Drives paged list loading: loadFirstPage and loadNextPage move the pager of the request from
 * getRequest and pass that request to requestData. A response carrying listRequestCode comes back
 * through onResponseSuccess, where a refresh replaces the adapter items and a later page appends
 * to them. On error the pager is marked failed and the error state is shown.
 */
package com.renbeto.base.mvp

import androidx.annotation.CallSuper
import app.mvp.PresenterView
import app.mvp.RequestPresenter
import app.recycler.HeaderFooterAdapter
import com.renbeto.base.entity.ListDataRequest
import com.renbeto.base.net.exception.NetRequestException
import com.renbeto.base.net.netparse.ResponseDataListWrapper

/**
 * Presenter要与一个[PresenterView],一个[ListDataRequest]相对应，并且同时创造对应的Model;
 * 此基类描述需要实现下拉刷新和上拉加载的Presenter的相关需要支持的操作和生命周期定义
 */
abstract class BaseRefreshPresenter<M : RequestPresenter, V : PresenterView, REQUEST : ListDataRequest> :
    BasePresenter<M, V>() {

    /**
     * Only responses and errors with this code take the paging paths; other successes do nothing
     * here, and other errors get only the base handling.
     */
    val listRequestCode = 1048576

    abstract fun getRequest(): REQUEST

    /**
     * 请求网络回来:
     * 1 数据交给adapter
     * 2 处理刷新/加载更多回调
     * 3 根据返回数量和总数判断显示加载更多，还是显示加载完毕
     * @param code 请求code
     * @param dataListWrapper 数据的List封装对象
     */
    @CallSuper
    override fun onResponseSuccess(code: Int, dataListWrapper: ResponseDataListWrapper<out Any, out Any>) {
        if (code == listRequestCode) {
            // A null list ends handling early, so the pager is not updated and no state is shown.
            val responseList = dataListWrapper.responseList ?: return
            val total = dataListWrapper.responseTotalListSize
            var finish = false//加载结束，需要显示到底了的提示
            val requestPageSize = getRequest().pageSize
            // With pageSize 20, a total of 15 or 0 sets finish; a total of 35, or a negative
            // total, leaves it false.
            if (total in 0..requestPageSize) {
                finish = true
            }
            getRequest().updatePagerSuccess()
            if (getRequest().isRefresh()) {
                onRefreshSuccess(responseList)
            } else {
                //加载更多,将数据追加到adapter中
                runWithView {
                    (it.getAdapter() as HeaderFooterAdapter<Any?, *>).appendItems(responseList)
                    // A full page whose loaded count is still below total keeps the loading
                    // footer; anything else shows the empty footer.
                    if (responseList.size >= getRequest().pageSize &&  //返回的数据不小于请求的size
                        getRequest()
                            .currentLoadedPageCount() < total
                    ) {                    //当前加载的页数小于返回的总数
                        it.hideLoading()
                    } else {
                        it.showEmpty()
                    }
                }
            }
            // Only a refresh can report the end, so after a next page showState always gets false.
            finish = getRequest().isRefresh() && finish
            runWithView {
                it.showState(true, finish)
            }
        }
    }

    /**
     * 加载下一页
     */
    fun loadNextPage() {
        getRequest().nextPager()
        requestData(getRequest())
    }

    /**
     * 强制刷新
     */
    fun loadFirstPage() {
        getRequest().firstPager()
        requestData(getRequest())
    }

    fun onRefreshSuccess(responseList: List<*>) {
        runWithView {
            (it.getAdapter() as HeaderFooterAdapter<Any?, *>).setItems(responseList)
            it.showList(responseList)
        }
    }

    abstract fun requestData(request: REQUEST)

    override fun onResponseError(code: Int, e: NetRequestException) {
        // The base class forwards every error to onRequestError() before the paging handling runs.
        super.onResponseError(code, e)
        if (code == listRequestCode) {
            getRequest().updatePagerFailed()
            // A failed first page and a failed next page both end in the error state.
            runWithView {
                it.showError()
            }
            // True after a failed refresh and false after a failed next page.
            val finish = getRequest().isRefresh()
            runWithView {
                it.showState(false, finish)
            }
        }
    }
}
