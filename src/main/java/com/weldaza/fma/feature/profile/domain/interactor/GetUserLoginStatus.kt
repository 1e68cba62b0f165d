package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.Mapper
import com.weldaza.fma.feature.profile.domain.LoginStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import repository.AuthTokenManager

/**
 * Interactor that manages user login status and provides convenient helper functions.
 *
 * This includes:
 * - Getting and observing authentication status
 * - Checking whether the current access token needs a refresh
 * - Checking for when force logout occurs
 *
 * Example usage:
 * ```
 * val interactor = GetUserLoginStatus(passwordAuthorizationRepository)
 *
 * // Simple invocation
 * val status = interactor()
 * if (status == LoginStatus.AUTHENTICATED) {
 *     // User is authenticated
 * }
 *
 * // Observe login status changes
 * interactor.observeLoginStatus().collect { status ->
 *     // React to status changes
 * }
 *
 * // Or use helper functions that return booleans
 * if (interactor.isAuthenticated()) { /* authenticated */ }
 * if (interactor.hasTokenNeedingRefresh()) { /* needs refresh */ }
 * ```
 *
 * @param passwordAuthorizationRepository Repository for password authorization
 */
class GetUserLoginStatus(
    private val passwordAuthorizationRepository: AuthTokenManager,
) : Mapper<Unit, LoginStatus> {

    /**
     * Invokes the interactor to get the current login status.
     *
     * @param param Unit (not used, but required for Mapper interface)
     * @return The current [LoginStatus]
     */
    override fun invoke(param: Unit?): LoginStatus {
        // The parameter is ignored, so invoke(null) and invoke(Unit) both give a status based only
        // on hasValidToken().
        return if (passwordAuthorizationRepository.hasValidToken()) {
            LoginStatus.AUTHENTICATED
        } else {
            LoginStatus.UNAUTHENTICATED
        }
    }

    /**
     * Observe login status changes as a Flow.
     *
     * @return Flow of [LoginStatus] that updates when authentication state changes
     */
    fun observeLoginStatus(): Flow<LoginStatus> {
        // distinctUntilChanged drops repeated equal statuses, so collectors see the first status
        // and then only transitions, not every emission of the repository's login state.
        return passwordAuthorizationRepository.observeLoginState().map { isAuthenticated ->
            if (isAuthenticated) LoginStatus.AUTHENTICATED else LoginStatus.UNAUTHENTICATED
        }.distinctUntilChanged()
    }

    /**
     * Check if the user currently has an access token that needs to be refreshed.
     *
     * @return True if the current access token has expired or is about to expire
     */
    fun hasTokenNeedingRefresh(): Boolean {
        val token = passwordAuthorizationRepository.getAccessToken()
        // When there is no access token this returns false, so a logged-out user never reports a
        // token needing refresh.
        return token?.needsRefresh() ?: false
    }

    /**
     * Check if the user is currently authenticated.
     * Convenience helper that checks the invoke() result.
     *
     * @return True if the user is authenticated
     */
    fun isAuthenticated(): Boolean {
        return invoke() == LoginStatus.AUTHENTICATED
    }

    /**
     * Execute a block of code and detect if force logout occurred.
     *
     * Compares the login status before and after the operation. If the user was authenticated
     * before but is unauthenticated after, force logout occurred.
     *
     * @param block The suspendable block to execute (e.g., a Service API call)
     * @param onForceLogout Lambda to transform the result when force logout is detected
     * @return The result of [block], transformed if force logout was detected
     */
    suspend fun <T> withForceLogoutObserver(
        onForceLogout: suspend (T) -> T,
        block: suspend () -> T,
    ): T {
        // The status has to be sampled before block runs. Only an authenticated-to-unauthenticated
        // change calls onForceLogout. A user who was already logged out, or who logs in during
        // block, gets the result unchanged. If block throws, the exception propagates and
        // onForceLogout is never called.
        val statusBefore = isAuthenticated()
        val result = block()

        // If user was authenticated before but is unauthenticated after,
        // it means force logout occurred
        return if (statusBefore && !isAuthenticated()) {
            onForceLogout(result)
        } else {
            result
        }
    }
}
