/*
 * Turns a RestApiResponse into either the mapped success value or a thrown RestApiException. Each
 * error variant becomes a distinct cause, so callers catch one exception type and inspect the
 * cause to tell the cases apart.
 */
package app.mapper2

import com.weldaza.fma.core.data.remote.exception.ApiException
import com.weldaza.fma.core.data.remote.exception.RestApiException
import com.weldaza.fma.core.data.remote.exception.UnexpectedResponseException
import com.weldaza.fma.core.data.remote.exception.UpstreamServiceException
import com.weldaza.fma.core.data.remote.model.RestApiResponse

/**
 * Unwrap the api response into [R] or throw a [RestApiException] wrapping the associated error
 */
fun <T, R: Any?> RestApiResponse<out T>.unwrap(successMapper: (T) -> R): R {
    // Only Success invokes successMapper, and anything the mapper throws propagates without being
    // wrapped. NullResponse has no payload, so its cause is an IllegalStateException.
    return when (this) {
        is RestApiResponse.Success -> {
            successMapper(result)
        }
        is RestApiResponse.ApiError -> {
            throw RestApiException(cause = ApiException(error = error))
        }
        is RestApiResponse.UpstreamServiceError -> {
            throw RestApiException(cause = UpstreamServiceException(response = response))
        }
        is RestApiResponse.UnexpectedResponseError -> {
            throw RestApiException(cause = UnexpectedResponseException(body = body, error = error))
        }
        is RestApiResponse.NullResponse -> {
            throw RestApiException(
                cause = IllegalStateException(
                    "Api Response was unexpectedly null"
                )
            )
        }
    }
}

/**
 * Object form of unwrap, for callers that need a plain method instead of an extension.
 */
object RestApiResponseMapper {
    fun <T, R : Any?> unwrap(response: RestApiResponse<out T>, successMapper: (T) -> R): R = response.unwrap(successMapper)
}
