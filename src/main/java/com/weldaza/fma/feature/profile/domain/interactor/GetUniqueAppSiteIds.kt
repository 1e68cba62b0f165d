/*
 * Turns the legacy location list into numeric site ids, skipping locations that have no site id
 * and dropping repeats, so two locations at one site give one id.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.NumericId
import app.model2.SuspendInvoker

/**
 * Gets the distinct site ids of the app's studios.
 */
class GetUniqueAppSiteIds(
    private val getLegacyLocations: GetLegacyLocations,
) : SuspendInvoker<Unit, List<NumericId>> {
    override suspend operator fun invoke(param: Unit?): List<NumericId> =
        getLegacyLocations(Unit)
            .mapNotNull { location -> location.siteId?.let { NumericId.of(it.toLong()) } }
            .distinct()
}
