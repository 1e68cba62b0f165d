package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.VisitEntity
import com.weldaza.fma.feature.home.presentation.SpotReservationState

internal object LastVisitViewModelSpotReservationClosure : (VisitEntity) -> SpotReservationState.Reserved? by {
    it.spotReservation as? SpotReservationState.Reserved
}
