package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.NumericId
import app.model2.SuspendInvoker
import kotlinx.coroutines.flow.first
import params.GetUserSiteIdsParam
import params.GetUserSitesParam

/**
 * Retrieves the set of user sites IDs that match the app's available sites.
 *
 * This interactor fetches the user's available sites and filters the app's site IDs to only
 * include sites that also belong to the user.
 *
 * @property getUserSites Interactor for retrieving user's available sites
 * @property getUniqueAppSiteIds Interactor for retrieving unique app site IDs
 */
class GetUserSiteIds(
    private val getUniqueAppSiteIds: GetUniqueAppSiteIds,
    private val getUserSites: GetUserSitesInteractor
) : SuspendInvoker<GetUserSiteIdsParam, Set<NumericId>> {

    /**
     * Retrieves the set of user site IDs that also exist as app site IDs.
     */
    override suspend operator fun invoke(param: GetUserSiteIdsParam?): Set<NumericId> {
        // Get the site IDs of the user's sites
        val userSiteIds = getUserSites(GetUserSitesParam(forceRefresh = param?.isForceRefresh ?: false)).first().map { it.siteId }
        // userSiteIds comes only from the first emission of getUserSites, so later updates are not
        // seen. A null param means no forced refresh.
        val appSiteIds = getUniqueAppSiteIds()

        // App IDs that also appear among the user's sites are kept, and duplicate app IDs collapse
        // in the resulting Set.
        return appSiteIds.filter { userSiteIds.contains(it) }.toSet()
    }
}
