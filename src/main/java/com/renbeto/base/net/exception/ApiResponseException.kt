/*
 * Exception carrying a ResponseWrapper; responseData() returns its Desc text.
 */
package com.renbeto.base.net.exception

import com.renbeto.base.net.netparse.ResponseWrapper

class ApiResponseException(val responseWrapper: ResponseWrapper) : Exception() {

    fun responseData(): String {
        return responseWrapper.responseData
    }
}
