/*
 * Returns the full name built from the identity token payload by the fullName extension, or null
 * when no payload is available.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload
import com.weldaza.fma.feature.profile.presentation.mapper.fullName

class GetIdentityPayloadStringInteractor(
    private val getIdentityPayload: GetIdentityTokenPayload,
) : app.model2.Mapper<Unit, String?> {

    override fun invoke(param: Unit?): String? =
        getIdentityPayload()?.fullName()
}
