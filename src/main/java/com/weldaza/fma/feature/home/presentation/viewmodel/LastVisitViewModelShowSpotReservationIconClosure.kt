/*
 * True only when the icon URL string is neither null nor empty.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal object LastVisitViewModelShowSpotReservationIconClosure : (String?) -> Boolean by {
    it.isNullOrEmpty().not()
}
