/*
 * Copies site id and inactive and system-site flags into GymSearchParams; includeSystem becomes
 * includeSystemSites.
 */
package app.mapper

import params.GymSearchParams
import app.params2.FindGenderOptionsParam

internal fun FindGenderOptionsParam.toSession(): GymSearchParams = GymSearchParams(
    siteId = this.siteId,
    includeInactive = this.includeInactive,
    includeSystemSites = this.includeSystem
)
