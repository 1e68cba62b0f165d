package com.weldaza.fma.core.data.remote.exception

/** A service refused the requested operation (for example a visit that may no longer be cancelled). */
class ServiceException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
