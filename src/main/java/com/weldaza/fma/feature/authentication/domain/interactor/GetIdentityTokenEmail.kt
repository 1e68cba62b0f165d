package com.weldaza.fma.feature.authentication.domain.interactor

import app.model2.Mapper

/**
 * Use case for getting email of current logged user from its identity JWT token.
 */
class GetIdentityTokenEmail(
    private val getIdentityPayload: GetIdentityTokenPayload,
) : Mapper<Unit, String?> {

    /**
     * Null if no token is stored, parsing fails, or the payload has no email.
     */
    override fun invoke(param: Unit?): String? = getIdentityPayload()?.email
}
