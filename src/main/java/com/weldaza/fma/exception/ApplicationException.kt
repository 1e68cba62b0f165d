package com.weldaza.fma.exception

/**
 * An error the studio's services reported, with the service's [errorCode] and [errorMessage] when it sent them.
 * The [message] is the text shown to the user.
 */
open class ApplicationException(
    message: String?,
    cause: Throwable? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null
) : Exception(message, cause) {

    constructor(errorCode: String?, errorMessage: String?) : this(errorMessage, null, errorCode, errorMessage)
}
