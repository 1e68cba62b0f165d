/*
 * Room DAO for CachedLiabilityWaiverAgreementState with no queries of its own, so all access goes
 * through BaseDao.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import com.weldaza.fma.core.data.cache.entities.CachedLiabilityWaiverAgreementState

@Dao
abstract class LiabilityWaiverAgreementStateDao : BaseDao<CachedLiabilityWaiverAgreementState>() {
    private val tableName = "liability_waiver_agreement_state"

    companion object
}
