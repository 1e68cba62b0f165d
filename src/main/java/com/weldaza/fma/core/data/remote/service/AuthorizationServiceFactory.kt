/*
 * Builds AppAuth AuthorizationService instances from a held Context, using the default AppAuth
 * configuration unless another one is passed in.
 */
package com.weldaza.fma.core.data.remote.service

import android.content.Context
import net.openid.appauth.AppAuthConfiguration as AppConfiguration
import net.openid.appauth.AuthorizationService

open class AuthorizationServiceFactory(
    private val context: Context,
    private val configuration: AppConfiguration = AppConfiguration.DEFAULT
) {
    /**
     * Each call creates a new service.
     */
    open fun createAuthorizationService(): AuthorizationService =
        AuthorizationService(context, configuration)
}
