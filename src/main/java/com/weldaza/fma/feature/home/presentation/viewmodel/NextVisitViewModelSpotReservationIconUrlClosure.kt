package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.SpotReservationState

/**
 * The spot reservation's iconUrl2 from a [SpotReservationState.Reserved], or null
 * if the reservation is null.
 */
internal object NextVisitViewModelSpotReservationIconUrlClosure :
  (SpotReservationState.Reserved?) -> String? {
  /**
   * A null reservation gives null and the property is not read.
   */
  override fun invoke(reservation: SpotReservationState.Reserved?): String? =
    reservation?.iconUrl
}
