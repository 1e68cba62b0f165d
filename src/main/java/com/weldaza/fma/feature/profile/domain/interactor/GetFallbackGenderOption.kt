/*
 * Builds a fallback gender option whose fields come from the param, and whose site id is the
 * selected location's subscriber id converted to Int.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.GenderOptionEntity
import app.model2.SuspendInvoker

class GetFallbackGenderOption(private val subscriberId: GetSelectedLocationSubscriberId) :
    SuspendInvoker<FallbackGenderOptionParam, GenderOptionEntity> {
    override suspend fun invoke(param: FallbackGenderOptionParam?): GenderOptionEntity {
        // A null param is replaced by a default-constructed one instead of being rejected.
        val p = param ?: FallbackGenderOptionParam()
        // The subscriber id is looked up again on every call.
        val sId: Int = subscriberId.asSuspending().toInt()
        return GenderOptionEntity(
            id = p.id,
            siteId = sId,
            name = p.name,
            isActive = p.isActive,
            isSystem = p.isSystem,
        )
    }
}
