/*
 * A runtime exception for third-party authentication failures; message and cause both default to
 * null and are passed to RuntimeException.
 */
package com.weldaza.fma.feature.login.domain.interactor.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ThirdPartyAuthException(

    override val message: String? = null,

    override val cause: Throwable? = null,

    ) : RuntimeException(message, cause)
