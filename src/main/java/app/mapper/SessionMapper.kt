package app.mapper

import app.dto.GymSearchParams
import app.params2.FindGenderOptionsParam

internal fun FindGenderOptionsParam.toSession(): GymSearchParams = GymSearchParams(
    siteId = this.siteId,
    includeInactive = this.isIncludeInactive,
    includeSystemSites = this.isIncludeSystem
)
