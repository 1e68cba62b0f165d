/*
 * Shows the spot reservation icon only for a string that is neither null nor empty.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal object NextVisitViewModelShowSpotReservationIconClosure : (String?) -> Boolean by { !it.isNullOrEmpty() }
