package com.weldaza.fma.core.data.remote.exception

import java.io.IOException

/** Thrown when a request is made while the device has no network connection. */
class NoNetworkException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
