/*
 * Suspends until it can return an AccessToken; the DataSource argument is optional.
 */
package repository

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

interface AccessTokenService {
    suspend fun retrieveToken(source: DataSource? = null): AccessToken
}
