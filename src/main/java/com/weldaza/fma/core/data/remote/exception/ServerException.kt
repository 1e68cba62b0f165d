package com.weldaza.fma.core.data.remote.exception

/** The server answered with an error; [type] is the error type it reported, when it sent one. */
open class ServerException(
    val type: String? = null,
    cause: Throwable? = null
) : RuntimeException(type ?: cause?.message, cause)
