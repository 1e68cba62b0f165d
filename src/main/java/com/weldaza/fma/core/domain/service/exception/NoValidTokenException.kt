/*
 * Wraps the failure that kept the user's access token from being renewed.
 */
package com.weldaza.fma.core.domain.service.exception

class NoValidTokenException(cause: Throwable) :
    Exception("The user's access token was unable to be renewed.", cause)
