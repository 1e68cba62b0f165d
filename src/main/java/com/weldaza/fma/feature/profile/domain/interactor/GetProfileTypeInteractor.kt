/*
 * Returns DEPENDENT when the related user identity lookup yields a non-null id, and CUSTODIAN when
 * it yields null or an identity without an id.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.renmelix.domain.interactor.ObserveRelatedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.ProfileType

class GetProfileTypeInteractor(
    private val getSelectedRelatedUserIdentityInfo: ObserveRelatedUserIdentityInfo,
) : app.model2.Mapper<Unit, ProfileType> {
    override fun invoke(param: Unit?): ProfileType =
        if (getSelectedRelatedUserIdentityInfo()?.id != null) ProfileType.DEPENDENT
        else ProfileType.CUSTODIAN
}
