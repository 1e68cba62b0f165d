/*
 * Shows the staff image only when the visit's staff image URL is neither null nor empty.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.HomeListState

internal object LastVisitViewModelShouldShowStaffImageClosure : (HomeListState) -> Boolean {
    override fun invoke(visit: HomeListState): Boolean = visit.staffImageUrl.isNullOrEmpty().not()
}
