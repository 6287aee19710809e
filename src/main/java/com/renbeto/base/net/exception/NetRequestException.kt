/*
 * Carries a request failure's message and cause; errorType is not retained.
 */
package com.renbeto.base.net.exception

class NetRequestException(errorType: NetRequestErrorType, val errorMsg: String, val e: Throwable) : Exception(e)
