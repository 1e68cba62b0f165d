/*
 * Maps FindPassesParam to UserPassesParams, unwrapping userId and packing subscriber ids into an
 * IntArray; the object delegates.
 */
package app.mapper

import params.UserPassesParams
import app.params2.FindPassesParam

internal fun FindPassesParam.toFilter(): UserPassesParams
{
    return UserPassesParams(
        userId = userId.value,
        isActive = isActive,
        subscriberIds = subscriberIds.map { it.toInt() }.toIntArray()
    )
}

object ClassFilterMapper {
    fun toFilter(param: FindPassesParam): UserPassesParams = param.toFilter()
}
