/*
 * Unchecked exception wrapping a ResponseError, with optional message and cause passed to
 * RuntimeException.
 */
package com.weldaza.fma.core.data.remote.exception

import com.weldaza.fma.core.data.remote.model.ResponseError

data class ApiException(
    val error: ResponseError,
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
