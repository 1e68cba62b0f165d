/*
 * Reads and clears the Connect user profile for an IdentityUserId, supplies sign-in and sign-up
 * Uris, and observes profile updates for VerificationLinkParams. The profile is available as a
 * nullable suspend result or as a Flow that needs a DataSource.
 */
package repository

import android.net.Uri
import app.model2.ConnectUserProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import request.VerificationLinkParams
import kotlinx.coroutines.flow.Flow

interface ConnectProfileService {
    suspend fun getConnectUserProfileSuspend(identityUserId: IdentityUserId, source: DataSource? = null): ConnectUserProfile?
    fun getSignInUri(): Uri
    fun getSignUpUri(): Uri
    suspend fun clearConnectUserProfile()
    fun getConnectUserProfile(identityUserId: IdentityUserId, source: DataSource): Flow<ConnectUserProfile>
    /**
     * Each emission is Unit, so it carries no data.
     */
    fun observeProfileUpdates(params: VerificationLinkParams): Flow<Unit>
}
