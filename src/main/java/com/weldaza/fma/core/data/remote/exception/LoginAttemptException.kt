/*
 * A ServerException carrying a LoginError, with the cause forwarded to its base.
 */
package com.weldaza.fma.core.data.remote.exception

import com.weldaza.fma.core.data.remote.model.LoginError

class LoginAttemptException(val loginError: LoginError, cause: Throwable?) : ServerException(cause = cause)
