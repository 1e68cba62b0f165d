/*
 * Exposes the toProfile extension as a plain object method, passing a possibly null payload
 * through unchanged.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.weldaza.fma.feature.profile.domain.ProfileUser
import mapper.toProfile

object IdentityMapper {
    fun toProfile(payload: IdentityJwtPayload?): ProfileUser.PrimaryUser? = payload.toProfile()
}
