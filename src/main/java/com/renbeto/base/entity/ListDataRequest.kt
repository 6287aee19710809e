/*
 * Paging fields are serialized by Gson into a list request, plus a transient record of the last
 * page index that succeeded. A caller moves pageIndex with nextPager or firstPager, then calls
 * updatePagerSuccess to keep it or updatePagerFailed to roll it back.
 */
package com.renbeto.base.entity

import com.google.gson.annotations.SerializedName

open class ListDataRequest(userId: String? = null) {

    @SerializedName(value = "iUserID")
    val userId: String? = userId

    @SerializedName(value = "PageRecordCount")
    var pageSize = DEFAULT_PAGE_SIZE

    @SerializedName(value = "PageIndex")
    var pageIndex = DEFAULT_PAGE_INDEX

    @Transient
    var curRequestPageIndex = DEFAULT_PAGE_INDEX

    companion object {
        const val DEFAULT_PAGE_SIZE = 10
        const val DEFAULT_PAGE_INDEX = 1
    }

    fun isRefresh() = pageIndex == DEFAULT_PAGE_INDEX

    /**
     * Items covered through the current page, e.g. 10 per page at page 3 gives 30.
     */
    fun currentLoadedPageCount() = pageSize * pageIndex

    fun firstPager() {
        pageIndex = DEFAULT_PAGE_INDEX
    }

    /**
     * 加载下一页
     */
    fun nextPager() {
        pageIndex++
    }

    fun updatePagerSuccess(){
        curRequestPageIndex = pageIndex
    }

    fun updatePagerFailed(){
        pageIndex = curRequestPageIndex
    }

    /**
     * 重置请求参数
     */
    fun reset(){
        pageIndex = DEFAULT_PAGE_INDEX
        curRequestPageIndex = DEFAULT_PAGE_INDEX
        pageSize = DEFAULT_PAGE_SIZE
    }
}
