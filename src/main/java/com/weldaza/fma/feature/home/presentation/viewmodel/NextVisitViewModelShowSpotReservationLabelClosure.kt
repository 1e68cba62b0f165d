/*
 * Shows the spot reservation label whenever a Reserved state is present; null hides it.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.SpotReservationState

internal object NextVisitViewModelShowSpotReservationLabelClosure :
    (SpotReservationState.Reserved?) -> Boolean by { it != null }
