package com.weldaza.fma.core.data.remote.exception

import com.weldaza.fma.model.BaseMindBodyResponse

/**
 * Thrown in instances where there is a reported malformed response or error from an upstream service.
 */
data class UpstreamServiceException(
    val response: BaseMindBodyResponse,
    override val message: String? = response.message,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
