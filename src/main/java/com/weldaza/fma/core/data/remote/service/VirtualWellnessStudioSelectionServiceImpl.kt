package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.mindbodyonline.videoplayer.domain.exception.VideoDisabledException
import kotlinx.coroutines.flow.first
import app.model2.SiteScope
import videos.VirtualWellnessStudioSelectionService

/**
 * Implementation of [VirtualWellnessStudioSelectionService] that determines the studio (site) ID
 * to use for video content based on the app's site scope.
 */
class VirtualWellnessStudioSelectionServiceImpl(
    private val getSelectedLocation: GetSelectedLocation,
    private val getWapGlobalSettings: LocationInteractor
) : VirtualWellnessStudioSelectionService {

    /**
     * Gets the studio ID that should be used for retrieving video data.
     *
     * @return The site ID of a single-site scope, or of the selected location when all sites are in scope
     * @throws VideoDisabledException when video content is disabled
     */
    @Throws(VideoDisabledException::class)
    override suspend fun getSelectedStudioId(): Long {
        // Only the first emission of the settings flow is read, so later updates are not observed
        // here.
        val appLocationModuleModel = getWapGlobalSettings(null).first()
        return when (val siteScope = appLocationModuleModel.videoTab) {
            is SiteScope.SingleSiteScope -> siteScope.siteId
            // With all sites in scope, the studio follows the currently selected location.
            SiteScope.AllSitesScope -> {
                getSelectedLocation.fetchSelectedLocation().siteId
            }
            // No site scope means video is off. Callers must handle VideoDisabledException instead
            // of getting an id.
            SiteScope.NoSiteScope -> {
                throw VideoDisabledException("Video Tab is disabled")
            }
        }
    }
}
