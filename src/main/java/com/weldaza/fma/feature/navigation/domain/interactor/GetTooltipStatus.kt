/*
 * Decides whether to show the tooltip: signed-out users never see it, while authenticated users
 * see it until the first-use store reports it as shown.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.core.domain.TooltipStatus
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import app.model2.Mapper
import storage.FtuStatusStore

class GetTooltipStatus(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val tooltipStorage: FtuStatusStore
) : Mapper<Unit, TooltipStatus> {
    override operator fun invoke(param: Unit?): TooltipStatus {
        return when (getUserLoginStatus()) {
            // Only this branch reads the store, so the flag matters only after login.
            LoginStatus.AUTHENTICATED -> if (tooltipStorage.isTooltipShown()) TooltipStatus.HIDE else TooltipStatus.SHOW
            LoginStatus.UNAUTHENTICATED -> TooltipStatus.HIDE
        }
    }
}
