/*
 * Keeps the reservation only when the visit's spotReservation is the Reserved case; the safe cast
 * turns any other state into null.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.HomeListState
import com.weldaza.fma.feature.home.presentation.SpotReservationState

internal object LastVisitViewModelSpotReservationClosure : (HomeListState) -> SpotReservationState.Reserved? by {
    it.spotReservation as? SpotReservationState.Reserved
}
