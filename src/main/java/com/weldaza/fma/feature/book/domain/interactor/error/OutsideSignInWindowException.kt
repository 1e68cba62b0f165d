/*
 * Wraps a ResponseError as an ApplicationException with a fixed message, copying its numeric error
 * code as a string and its message as the error message.
 */
package com.weldaza.fma.feature.book.domain.interactor.error

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.exception.ApplicationException

class OutsideSignInWindowException(
    responseError: ResponseError,
    cause: Throwable?
) : ApplicationException(
        message = "Outside Sign In Window",
        cause = cause,
        errorCode = responseError.errorCode.toString(),
        errorMessage = responseError.message
    )
