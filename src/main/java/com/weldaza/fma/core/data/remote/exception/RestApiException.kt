package com.weldaza.fma.core.data.remote.exception

/** A REST API call failed; [cause] tells how (API error, upstream error, unreadable or missing body). */
class RestApiException(
    message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message ?: cause?.message, cause)
