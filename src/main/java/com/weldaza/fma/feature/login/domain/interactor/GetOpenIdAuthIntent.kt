package com.weldaza.fma.feature.login.domain.interactor

import android.content.Intent
import android.net.Uri
import app.model2.SuspendInvoker
import app.params.GetOpenIdAuthIntentParam
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.mindbodyonline.connect.utils.OpenIdProvider
import java.util.Locale
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.ResponseTypeValues

/**
 * Builds the intent that opens the sign-in page of the identity server for an authorization code.
 *
 * The service configuration is read from the server's OpenID discovery document; the chosen
 * [OpenIdProvider] is passed on as the identity provider hint (`acr_values=idp:<Provider>`).
 */
class GetOpenIdAuthIntent(
    private val fetchAuthServiceConfiguration: FetchAuthServiceConfiguration,
    private val clientConfiguration: ClientConfiguration,
    private val authScope: String,
    private val redirectUri: Uri
) : SuspendInvoker<GetOpenIdAuthIntentParam, Intent> {

    override suspend fun invoke(param: GetOpenIdAuthIntentParam?): Intent {
        checkNotNull(param) { "GetOpenIdAuthIntentParam must not be null" }
        val configuration = fetchAuthServiceConfiguration()
        val requestBuilder = AuthorizationRequest.Builder(
            configuration,
            clientConfiguration.clientId,
            ResponseTypeValues.CODE,
            redirectUri
        ).setScope(authScope)
        param.openIdProvider?.let { provider ->
            requestBuilder.setAdditionalParameters(mapOf("acr_values" to "idp:${provider.identityProviderName()}"))
        }
        return param.loginAuthService.getAuthorizationRequestIntent(requestBuilder.build())
    }

    private fun OpenIdProvider.identityProviderName(): String =
        name.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }
}
