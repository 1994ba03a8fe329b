/*
 * Turns networking failures and responses into ApiException values or payloads. convertError picks
 * a message and numeric code by the exception's type, and getHttpErrorMessage supplies the text
 * for HTTP status errors. convertResponse unwraps a successful BaseResponse to its result or data,
 * and throws when the response failed or the payload is missing.
 */
package startup

import android.net.ParseException
import api.response.ApiException
import api.response.BaseData
import api.response.BaseResponse
import api.response.BaseResult
import api.response.ResponseConverter
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class HttpErrorMapper : ResponseConverter {

    /**
     * When an error occurs, convert the error exception based on the cause of the exception
     */
    override fun convertError(error: Throwable): ApiException {
        // Cases are tried top to bottom and the first matching type wins; an existing ApiException
        // is returned unchanged. For example, a SocketTimeoutException gets code 604, and anything
        // unmatched gets 600.
        return when {
            error is ApiException -> error

            error is UnknownHostException -> ApiException("请求地址不可用", 602, error)

            error is SocketTimeoutException -> ApiException("请求网络超时", 604, error)

            error is ConnectException -> ApiException("网络连接错误", 603, error)

            // HttpException keeps its own code from code(), and its message comes from getHttpErrorMessage.
            error is HttpException -> ApiException(getHttpErrorMessage(error), error.code(), error)

            // Parse failures from Gson, Android and org.json all share code 601.
            error is JsonParseException || error is ParseException || error is JSONException -> ApiException("数据解析错误", 601, error)

            error is NullPointerException -> ApiException("数据为空", 606, error)

            error is SSLHandshakeException -> ApiException("证书错误", 608, error)

            else -> ApiException(
                    error.message,
                    600,
                    error
            ).also { it.addSuppressed(error) }
        }
    }

    /**
     * Process the request result
     */
    override fun <T, R> convertResponse(response: T): R {
        // Non-BaseResponse values are cast straight to R; since R is erased, a wrong type only
        // fails where the caller uses the value.
        return if (response is BaseResponse) {
            if (response.isSuccess) {
                // A null result or data throws the shared emptyData exception even on success;
                // other BaseResponse subtypes are returned whole.
                when (response) {
                    is BaseResult<*> -> response.result?.run { this as R }
                            ?: throw ApiException.factory.emptyData

                    is BaseData<*> -> response.data?.run { this as R }
                            ?: throw ApiException.factory.emptyData

                    else -> response as R
                }
            } else {
                // The server's own msg and code are carried into the thrown exception.
                throw ApiException(response.msg, response.code)
            }
        } else {
            response as R
        }
    }

    /**
     * Get http error message
     */
    fun getHttpErrorMessage(httpException: HttpException): String? {
        // Codes not listed fall back to the exception's message() text.
        return when (httpException.code()) {
            403 -> "请求被服务器拒绝"
            404 -> "请求地址不存在"
            500,
            503 -> "服务暂不可用"

            // For 408 the message is null, so the ApiException built in convertError carries no
            // text.
            408 -> null
            307 -> "请求被重定向到其他链接"
            else -> httpException.message()
        }
    }
}
