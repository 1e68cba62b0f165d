/*
 * Maps booking details to their showDuration setting, for use as a mapping function.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import settings.ClassBookingDetails

internal object ClassHeaderViewModelShouldShowDurationClosure : (ClassBookingDetails) -> Boolean {
    override fun invoke(p1: ClassBookingDetails): Boolean =
        p1.showDuration
}
