/*
 * Turns the cached access token into an IdentityJwtPayload, either once through invoke or as a
 * stream through asFlow, which re-parses every token that tokenFlow emits. Both paths share
 * parseIdentityJwtPayload, so a missing or undecodable token yields null instead of throwing.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import app.model2.Mapper
import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.weldaza.fma.core.feature.auth.data.cache.service.AuthCacheService
import com.google.gson.Gson
import kotlinx.coroutines.flow.map

/**
 * Use case for parse and build representation of current user identity JWT token.
 */
class GetIdentityTokenPayload(
    private val tokenStorage: AuthCacheService,
    private val gson: Gson,
) : Mapper<Unit, IdentityJwtPayload?> {

    override fun invoke(param: Unit?) = tokenStorage.getToken().parseIdentityJwtPayload(gson)

    fun asFlow() =
        tokenStorage.tokenFlow.map { accessToken -> accessToken.parseIdentityJwtPayload(gson) }
}
