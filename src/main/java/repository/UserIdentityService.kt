/*
 * Lists related users from a DataSource and exposes a single RelatedUser that can be set, cleared,
 * read directly or observed as a Flow.
 */
package repository

import com.weldaza.fma.feature.profile.domain.ProfileUser.RelatedUser
import kotlinx.coroutines.flow.Flow

interface UserIdentityService {
    suspend fun getUserIdentityInfoList(source: DataSource): List<RelatedUser>
    fun setUserIdentityInfo(userIdentityInfo: RelatedUser?)
    suspend fun clearUserIdentityInfo()
    fun observeUserIdentityInfo(): Flow<RelatedUser?>
    fun getUserIdentityInfo(): RelatedUser?
}
