/*
 * Unchecked exception whose only payload is a required, non-null message string.
 */
package com.weldaza.fma.core.data.remote.exception

class RemoteDataNotFoundException(message: String) : RuntimeException(message)
