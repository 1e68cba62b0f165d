package com.weldaza.fma.core.data.remote.exception

data class UnexpectedResponseException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
