package app.profile.bind

import com.weldaza.fma.feature.profile.presentation.VisitItem

fun VisitItem.isGroupWithId(id: Long): Boolean {
    // Items in any state other than AvailableState never match. An available item matches by class
    // booking id or by site visit id.
    val availableState = this as? VisitItem.AvailableState ?: return false
    val visitEntity = availableState.entity

    return visitEntity.details.isBookingWithId(id) || visitEntity.siteVisitId == id
}
