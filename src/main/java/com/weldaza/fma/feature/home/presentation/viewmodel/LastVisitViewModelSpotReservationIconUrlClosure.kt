/*
 * Returns the reserved spot's icon URL, or null when there is no reservation.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.SpotReservationState

internal object LastVisitViewModelSpotReservationIconUrlClosure : (SpotReservationState.Reserved?) -> String? by {
    it?.iconUrl
}
