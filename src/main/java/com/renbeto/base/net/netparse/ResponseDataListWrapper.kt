/*
 * Adds the Records list and obj entity, typed by ITEM and DATA, to the ResponseWrapper fields.
 */
package com.renbeto.base.net.netparse

import com.google.gson.annotations.SerializedName

open class ResponseDataListWrapper<DATA, ITEM>: ResponseWrapper() {

    @SerializedName("Records") var responseList: List<ITEM>? = null
        private set

    @SerializedName("obj") var responseObj: DATA? = null
        private set


}
