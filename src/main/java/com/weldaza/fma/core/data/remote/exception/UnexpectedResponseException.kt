package com.weldaza.fma.core.data.remote.exception

/** The response body could not be read as the expected type; [body] is the raw body, [error] the reason. */
data class UnexpectedResponseException(
    val body: String? = null,
    val error: Throwable? = null
) : RuntimeException(body, error)
