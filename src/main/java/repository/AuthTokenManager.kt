package repository

import app.params2.SubscriberLoginParam
import com.weldaza.fma.core.domain.service.exception.NoValidTokenException
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining the contract for managing authentication tokens.
 * This interface abstracts token management operations independent of any specific
 * implementation or storage mechanism.
 */
interface AuthTokenManager {
    /**
     * Get the current access token if available
     *
     * @return Current access token or null
     */
    fun getAccessToken(): AccessToken?
    /**
     * Update the authentication credentials
     *
     * @param param [SubscriberLoginParam] containing new credentials
     */
    suspend fun updateCredentials(param: SubscriberLoginParam)

    /**
     * Refresh the access token
     *
     * @param refreshToken Optional refresh token to use
     * @return The new access token
     * @throws NoValidTokenException
     */
    @Throws(NoValidTokenException::class)
    suspend fun refreshToken(refreshToken: String? = null): AccessToken

    /**
     * Remove currently active token and other cached data
     */
    fun clearToken()

    /**
     * Check if there's a valid authentication token available
     *
     * @return true if a valid token exists, false otherwise
     */
    fun hasValidToken(): Boolean

    /**
     * Observe changes in authentication status
     *
     * @return Flow emitting authentication status changes
     */
    fun observeLoginState(): Flow<Boolean>
}
