package com.weldaza.fma.core.functional

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs a Retrofit call and always returns a RestApiResponse, never throwing except for
 * cancellation. Successful calls give their body, failed HTTP responses give an api error with the
 * parsed error body, and other throwables become unexpected errors.
 */
suspend fun <R : Any> wrapRestApiCall(
    parser: JsonParser,
    call: suspend () -> Response<RestApiResponse<R>>
): RestApiResponse<R> {

    fun <T : Any> Response<T>.errorBodyOf(): ResponseError? {
        // Any failure while parsing the error body yields null rather than an exception.
        return runCatching {
            errorBody()?.source()?.let { parser.parse(it, ResponseError::class) }
        }.getOrNull()
    }

    return try {
        call().let {
            when {
                // A successful response with no body maps to the null response variant.
                it.isSuccessful -> it.body() ?: RestApiResponse.asNull<R>()
                else -> RestApiResponse.apiError(it.errorBodyOf())
            }
        }
    } catch (exception: HttpException) {
        // Falls back to an unexpected error when the exception has no parsable error body.
        exception.response()?.errorBodyOf()?.let { RestApiResponse.apiError(it) }
            ?: RestApiResponse.unexpectedError(exception)
    } catch (throwable: Throwable) {
        when (throwable) {
            is CancellationException -> throw throwable
            else -> RestApiResponse.unexpectedError(throwable)
        }
    }
}
