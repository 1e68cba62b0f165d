package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.SpotReservationState

/**
 * Returns the [SpotReservationState.Reserved] from a [NextVisitState], or null
 * if the state is not [SpotReservationState.Reserved].
 */
internal object NextVisitViewModelSpotReservationClosure :
  (NextVisitState) -> SpotReservationState.Reserved? {
  /**
   * Any other reservation state, including null, gives null, so callers can't tell those apart.
   */
  override fun invoke(state: NextVisitState): SpotReservationState.Reserved? =
    state.spotReservationState as? SpotReservationState.Reserved
}
