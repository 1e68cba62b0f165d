package repository

import com.weldaza.fma.feature.profile.domain.ProfileUser.RelatedUser2
import kotlinx.coroutines.flow.Flow

interface UserIdentityService {
    suspend fun getUserIdentityInfoList(source: DataSource): List<RelatedUser2>
    fun setUserIdentityInfo(userIdentityInfo: RelatedUser2)
    suspend fun clearUserIdentityInfo()
    fun observeUserIdentityInfo(): Flow<RelatedUser2?>
    fun getUserIdentityInfo(): RelatedUser2?
}
