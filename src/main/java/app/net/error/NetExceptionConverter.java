/*
 * Maps any throwable from a network call into a NetRequestException holding a category and a
 * localized message for display. toRequestException classifies the throwable by its runtime type.
 * HTTP errors get a message chosen by status code, API response errors keep the server's own text,
 * and the remaining categories get their message from getErrorMessage. The converter holds no
 * state, so the shared INSTANCE and any new instance behave alike. Only HTTP errors and
 * unclassified throwables are logged through Timber.
 */
package app.net.error;

import android.net.ParseException;

import com.crownvip88.pro.R;
import app.settings.UtilsKt;

import com.renbeto.base.net.exception.ApiResponseException;
import com.renbeto.base.net.exception.NetRequestErrorType;
import com.renbeto.base.net.exception.NetRequestException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public final class NetExceptionConverter {

    @org.jetbrains.annotations.NotNull
    public static final NetExceptionConverter INSTANCE = new NetExceptionConverter();

    public NetExceptionConverter() {
    }

    /**
     * Every branch assigns both errorType and msg, so the initial empty message never reaches the
     * result. The original throwable is passed along with them into the new exception.
     */
    @org.jetbrains.annotations.NotNull
    public final NetRequestException toRequestException(@org.jetbrains.annotations.NotNull
                                                        Throwable e) {
        java.lang.String msg = "";
        NetRequestErrorType errorType;
        if (e instanceof HttpException) {
            Timber.e(e);
            errorType = NetRequestErrorType.HTTP_ERROR;
            // Example: a 503 gets the same internal-server-error text as 500, while a status with
            // no case, such as 418 or 400, falls to unknown_error.
            int code = ((HttpException) e).code();
            switch (code) {
                case 404: {
                    msg = UtilsKt.getLocalizedString(R.string.request_not_found);
                    break;
                }
                case 403: {
                    msg = UtilsKt.getLocalizedString(R.string.request_forbidden);
                    break;
                }
                case 401: {
                    msg = UtilsKt.getLocalizedString(R.string.request_unauthorized);
                    break;
                }
                case 408: {
                    msg = UtilsKt.getLocalizedString(R.string.request_timeout);
                    break;
                }
                case 500: {
                    msg = UtilsKt.getLocalizedString(R.string.internal_server_error);
                    break;
                }
                case 503: {
                    msg = UtilsKt.getLocalizedString(R.string.internal_server_error);
                    break;
                }
                case 502: {
                    msg = UtilsKt.getLocalizedString(R.string.bad_gateway);
                    break;
                }
                case 504: {
                    msg = UtilsKt.getLocalizedString(R.string.gateway_timeout);
                    break;
                }
                default: {
                    msg = UtilsKt.getLocalizedString(R.string.unknown_error);
                    break;
                }
            }
        } else if (e instanceof ApiResponseException) {

            errorType = NetRequestErrorType.API_RESPONSE_ERROR;
            // The message is the exception's responseData() exactly as returned, with no
            // localization, unlike every other branch.
            msg = ((ApiResponseException) e).responseData();
        } else if (e instanceof com.google.gson.JsonParseException || e instanceof com.google.gson.JsonSyntaxException || e instanceof JSONException || e instanceof ParseException) {
            // Gson and org.json parse failures, plus android.net.ParseException, all fall into the
            // parse-data category.
            errorType = NetRequestErrorType.PARSE_DATA_ERROR;
            msg = getErrorMessage(errorType);
        } else if (e instanceof ConnectException) {

            errorType = NetRequestErrorType.CONNECT_ERROR;
            msg = getErrorMessage(errorType);

        } else if (e instanceof SSLHandshakeException) {
            errorType = NetRequestErrorType.SSL_HAND_SHAKE_ERROR;
            msg = getErrorMessage(errorType);

        } else if (e instanceof UnknownHostException) {

            errorType = NetRequestErrorType.UNKNOWN_HOST_ERROR;
            msg = getErrorMessage(errorType);

        } else if (e instanceof SocketTimeoutException) {

            errorType = NetRequestErrorType.TIMEOUT_ERROR;
            msg = getErrorMessage(errorType);

        } else {


            // Anything not matched above, including IOException types other than the ones tested,
            // is logged and reported as UNKNOWN_ERROR.
            Timber.e(e);
            errorType = NetRequestErrorType.UNKNOWN_ERROR;
            msg = getErrorMessage(errorType);
        }

        return new NetRequestException(errorType, msg, e);
    }

    /**
     * Looks up the localized text for a category. HTTP_ERROR, API_RESPONSE_ERROR and UNKNOWN_ERROR
     * have no case and yield unknown_error, and a null argument throws NullPointerException when
     * the switch reads it.
     */
    public final java.lang.String getErrorMessage(NetRequestErrorType requestErrorType) {
        java.lang.String message = "";
        switch (requestErrorType) {
            case PARSE_DATA_ERROR:
                message = UtilsKt.getLocalizedString(R.string.parse_data_error);
                break;
            case CONNECT_ERROR:
                message = UtilsKt.getLocalizedString(R.string.connect_error);
                break;
            case TIMEOUT_ERROR:
                // TIMEOUT_ERROR uses the connect_timeout string, which is what toRequestException
                // shows for a SocketTimeoutException.
                message = UtilsKt.getLocalizedString(R.string.connect_timeout);
                break;
            case UNKNOWN_HOST_ERROR:
                message = UtilsKt.getLocalizedString(R.string.unknown_host_error);
                break;
            case SSL_HAND_SHAKE_ERROR:
                message = UtilsKt.getLocalizedString(R.string.ssl_hand_shake_error);
                break;
            default:
                message = UtilsKt.getLocalizedString(R.string.unknown_error);

        }

        return message;
    }

}
