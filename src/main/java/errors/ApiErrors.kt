/*
 * Turns failed HTTP responses into exceptions. ApiErrors.create is the one builder of
 * HttpException, and ErrorMapper and the first two top-level helpers only reorder arguments or
 * widen the return type around it. toApiException instead wraps the body text in a ResponseError.
 */
package errors

import com.weldaza.fma.core.data.remote.exception.ApiException
import com.weldaza.fma.core.data.remote.exception.HttpException
import com.weldaza.fma.core.data.remote.model.ResponseError
import okhttp3.ResponseBody

object ApiErrors {

    /** An [HttpException] carrying the status code, content type and text of an error response. */
    @JvmStatic
    fun create(body: ResponseBody?, code: Int): HttpException =
        HttpException(
            code,
            body?.contentType()?.toString().orEmpty(),
            body?.string().orEmpty(),
        )

    @JvmStatic
    fun toError(code: Int, message: String?): ResponseError =
        ResponseError(errorCode = code, message = message)
}

object ErrorMapper {
    @JvmStatic
    fun fromResponse(body: ResponseBody?, code: Int): Throwable = ApiErrors.create(body, code)
}

fun createHttpException(code: Int, body: ResponseBody?): HttpException = ApiErrors.create(body, code)

fun ResponseBody?.toServerError(code: Int): Exception = ApiErrors.create(this, code)

fun ResponseBody?.toApiException(code: Int): ApiException {
    // Reading the body consumes it, here and in create, so each response body can feed only one of
    // these calls. An empty body becomes a null message.
    val text = this?.string().orEmpty()
    return ApiException(
        error = ResponseError(errorCode = code, message = text.ifEmpty { null }),
        message = "HTTP $code",
    )
}
