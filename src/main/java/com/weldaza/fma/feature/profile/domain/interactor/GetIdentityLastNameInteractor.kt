/*
 * Returns the last name from the identity token payload, or null when no payload is available.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload

class GetIdentityLastNameInteractor(
    private val getIdentityPayload: GetIdentityTokenPayload,
) : app.model2.Mapper<Unit, String?> {
    override operator fun invoke(param: Unit?): String? =
        getIdentityPayload()?.lastName
}
