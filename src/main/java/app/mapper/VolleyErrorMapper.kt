package app.mapper

import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.exception.HttpException
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.ResponseBody

/**
 * Maps a Volley [VolleyError] to an [Exception].
 *
 * @param defaultErrorStatusCode HTTP status code to use when there is no network response
 * @param defaultContentType Content-Type to use when the network response does not provide one
 * @param defaultErrorBody Error body to use when neither the network response data nor the error message is available
 */
fun VolleyError.toException(
    defaultErrorStatusCode: Int = 403,
    defaultContentType: String = "text/plain",
    defaultErrorBody: String = "No token supplied"
): Exception {
    // This check runs first, so a connection failure always maps to NoNetworkException.
    if (this is NoConnectionError) return NoNetworkException()
    // Without a network response, all three defaults are used, including the status code.
    val networkResponse = this.networkResponse ?: return HttpException(
        code = defaultErrorStatusCode,
        contentType = defaultContentType,
        errorBody = defaultErrorBody
    )
    var contentType = defaultContentType
    var data = defaultErrorBody
    networkResponse.headers?.get("Content-Type")?.let { contentType = it }
    // Body bytes win and are decoded as UTF-8. The error message is used only when the data is
    // null, and otherwise the default body remains.
    networkResponse.data?.let { data = String(it, StandardCharsets.UTF_8) } ?: run { this.message?.let { data = it } }
    return HttpException(
        code = networkResponse.statusCode,
        contentType = contentType,
        errorBody = data
    )
}

/**
 * Maps an OkHttp [ResponseBody] to [HttpException].
 *
 * @param httpCode HTTP status code from the response
 */
@Throws(IOException::class)
fun ResponseBody?.toHttpException(httpCode: Int): HttpException
{
    // string() consumes the body, so it can be read only once, and it may throw IOException. A
    // null body gives an empty content type and an empty error body.
    return HttpException(
        code = httpCode,
        contentType = this?.contentType()?.toString().orEmpty(),
        errorBody = this?.string().orEmpty()
    )
}
