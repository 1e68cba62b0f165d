package com.weldaza.fma.feature.login.domain.interactor

import androidx.activity.result.ActivityResultRegistry
import app.mapper.AccessTokenMapper
import app.model2.UseCase
import app.params.LaunchThirdPartyAuthParam
import auth3.ThirdPartyAuthState
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.feature.login.domain.interactor.exception.ThirdPartyAuthException
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenStorage
import com.mindbodyonline.connect.utils.OpenIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse
import repository.ConnectivityChecker

/**
 * A domain use case that runs the third-party login process using AppAuth.
 *
 * This use case performs these steps:
 * 1.  **Validating Input:** It fails when no [LaunchThirdPartyAuthParam] is given.
 * 2.  **Network Check:** It emits an error state right away when there is no network connection.
 * 3.  **Obtaining the Authorization Code:** It requests the authorization code from the
 *     chosen identity provider.
 * 4.  **Exchanging the Code:** It exchanges the authorization code for a token.
 * 5.  **Managing Login State:** It emits the states (`AwaitingAuthToken`, `Success`, `Cancelled`,
 *     `Error`) to the presentation layer.
 * 6.  **Persisting Tokens:** It saves the received token and then stores the legacy session info.
 */
internal class StartThirdPartyLogIn(
    private val getThirdPartyAuthCode: GetThirdPartyAuthCode,
    private val getAuthTokenForAuthCode: GetAuthTokenForAuthCode,
    private val tokenStorage: TokenStorage,
    private val storeLegacyInfo: StoreLegacyInfo,
    private val networkMonitor: ConnectivityChecker
) : UseCase<LaunchThirdPartyAuthParam?, ThirdPartyAuthState> {
    companion object {
        fun createParam(
            openIdProvider: OpenIdProvider,
            activityResultRegistry: ActivityResultRegistry
        ): LaunchThirdPartyAuthParam {
            return LaunchThirdPartyAuthParam(
                provider = openIdProvider,
                activityResultRegistry = activityResultRegistry
            )
        }
    }

    private fun startAuthFlow(
        param: LaunchThirdPartyAuthParam
    ): Flow<ThirdPartyAuthState> {
        return flow {
            try {
                val authResponse = getThirdPartyAuthCode(param)
                // This is emitted only once the code is obtained, so a failure while getting the
                // code goes straight to Cancelled or Error.
                emit(ThirdPartyAuthState.AwaitingAuthToken)
                val token = getAuthTokenForAuthCode(authResponse)
                // Success is emitted only after the token and the legacy info are stored.
                persistToken(token)
                emit(ThirdPartyAuthState.Success)
            } catch (e: ThirdPartyAuthException) {
                // Only a user cancellation maps to Cancelled. Any other ThirdPartyAuthException
                // becomes Error. Exceptions of other types, such as ones thrown while saving the
                // token, are not caught and reach the collector.
                if (e.cause == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                    emit(ThirdPartyAuthState.Cancelled)
                } else {
                    emit(ThirdPartyAuthState.Error(e))
                }
            }
        }
    }

    /**
     * Saves the received token in the token storage and then stores the legacy session info.
     *
     * @param tokenResponse The token response received for the authorization code.
     */
    private suspend fun persistToken(tokenResponse: TokenResponse) {
        tokenStorage.save(AccessTokenMapper.toAccessToken(tokenResponse))

        // This runs only after the token is saved. If saving throws, the legacy info is not
        // stored.
        storeLegacyInfo()
    }

    override fun invoke(param: LaunchThirdPartyAuthParam?): Flow<ThirdPartyAuthState> {
        // A null param throws IllegalStateException right here, when invoke is called. It is not
        // emitted as an Error state.
        param ?: error("LaunchThirdPartyAuthParam must not be null")

        // Connectivity is checked once, when invoke runs, not when the flow is collected. A flow
        // collected later still follows this earlier result.
        return if (networkMonitor.isConnected()) {
            startAuthFlow(param)
        } else {
            flowOf(ThirdPartyAuthState.Error(NoNetworkException()))
        }
    }
}
