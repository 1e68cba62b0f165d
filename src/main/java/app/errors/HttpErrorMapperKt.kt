/*
 * Turns a Retrofit HttpException into an error throwable. A JSON error body on a 4xx response
 * becomes an ApplicationException carrying the parsed message and error code. Every other case
 * falls back to ApiErrors.create with the raw body and status code.
 */
package app.errors

import errors.ApiErrors
import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.exception.ApplicationException
import com.google.gson.Gson
import retrofit2.HttpException

fun HttpException.toThrowable(gson: Gson): Throwable? {
    val body = response()?.errorBody()
    val code = code()
    // With no body, contentType() is null and toString() yields "null", which lacks "json", so
    // parsing is skipped.
    val isJson = body?.contentType().toString().contains("json")
    // Only JSON bodies of client errors are parsed into an ApplicationException
    val errorThrowable: Throwable? = if (body != null && code in 400..499 && isJson) {
        // string() reads the whole body stream, so the body can be read only once here.
        val errorJson = body.string()
        val responseError = gson.fromJson(errorJson, ResponseError::class.java)
        if (responseError != null) {
            ApplicationException(
                responseError.message,
                this,
                responseError.errorCode.toString(),
                responseError.message
            )
        } else {
            ApiErrors.create(body, code)
        }
    } else {
        ApiErrors.create(body, code)
    }

    return errorThrowable ?: ApiErrors.create(response()?.errorBody(), code())
}
