package app.mapper

import app.dto.UserPassesParams
import app.params2.FindPassesParam

internal fun FindPassesParam.toFilter(): UserPassesParams
{
    return UserPassesParams(
        userId = userId.value,
        isActive = isActive,
        subscriberIds = subscriberIds.map { it.value }.toIntArray()
    )
}
