package repository

import app.model2.NumericId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink

/**
 * Resolves the UserBusinessLink for an IdentityUserId at a NumericId site from a required
 * DataSource, and the result may be null.
 */
interface FamilyAccountService {
    suspend fun getFamilyAccount(
        userId: IdentityUserId,
        siteId: NumericId,
        source: DataSource
    ): UserBusinessLink?
}
