/*
 * Eight named categories for network request failures; the enum holds no data.
 */
package com.renbeto.base.net.exception

enum class NetRequestErrorType {
    HTTP_ERROR,
    API_RESPONSE_ERROR,
    PARSE_DATA_ERROR,
    SSL_HAND_SHAKE_ERROR,
    CONNECT_ERROR,
    UNKNOWN_HOST_ERROR,
    UNKNOWN_ERROR,
    TIMEOUT_ERROR
}
