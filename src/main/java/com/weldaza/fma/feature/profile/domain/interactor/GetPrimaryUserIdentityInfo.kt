/*
 * Turns the identity token payload into a PrimaryUser through IdentityMapper, either once on
 * demand with invoke or as a stream with asFlow.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.mapper.IdentityMapper
import app.model2.Mapper
import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload
import com.weldaza.fma.feature.profile.domain.ProfileUser.PrimaryUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GetPrimaryUserIdentityInfo(
    private val getIdentityTokenPayload: GetIdentityTokenPayload
) : Mapper<Unit, PrimaryUser?> {

    override operator fun invoke(param: Unit?): PrimaryUser? {
        val identity = getIdentityTokenPayload()
        return IdentityMapper.toProfile(identity)
    }

    /**
     * Null payloads map to null without reaching IdentityMapper, and distinctUntilChanged drops
     * consecutive equal users, so collectors see only changes.
     */
    fun asFlow(): Flow<PrimaryUser?> = getIdentityTokenPayload
        .asFlow()
        .map { payload ->
            payload?.let { IdentityMapper.toProfile(it) }
        }
        .distinctUntilChanged()
}
