/*
 * Shows the reservation label whenever a Reserved reservation is present, that is, non-null.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.SpotReservationState

internal object LastVisitViewModelShowSpotReservationLabelClosure : (SpotReservationState.Reserved?) -> Boolean by {
    it != null
}
