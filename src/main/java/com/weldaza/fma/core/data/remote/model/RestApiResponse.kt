package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.model.BaseMindBodyResponse

/**
 * Outcome of a REST API call: the parsed body, the JSON error the API answered with, the upstream XML
 * error it relayed, a body that could not be read, or no body at all.
 */
sealed class RestApiResponse<out T> {

    data class Success<out T>(val result: T) : RestApiResponse<T>()

    data class ApiError(val error: ResponseError) : RestApiResponse<Nothing>()

    data class UpstreamServiceError(val response: BaseMindBodyResponse) : RestApiResponse<Nothing>()

    data class UnexpectedResponseError(val error: Throwable?, val body: String?) : RestApiResponse<Nothing>()

    object NullResponse : RestApiResponse<Nothing>()

    companion object {
        fun <T> success(data: T): RestApiResponse<T> = Success(data)

        fun <T> apiError(error: ResponseError?): RestApiResponse<T> =
            error?.let { ApiError(it) } ?: UnexpectedResponseError(null, null)

        fun xmlError(xmlError: BaseMindBodyResponse): RestApiResponse<Nothing> = UpstreamServiceError(xmlError)

        fun unexpectedError(exception: Throwable?, body: String? = null): RestApiResponse<Nothing> =
            UnexpectedResponseError(exception, body)

        fun <T> asNull(): RestApiResponse<T> = NullResponse
    }
}
