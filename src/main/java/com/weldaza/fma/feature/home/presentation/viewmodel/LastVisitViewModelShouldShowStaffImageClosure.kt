package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.VisitEntity

internal object LastVisitViewModelShouldShowStaffImageClosure : (VisitEntity) -> Boolean {
    override fun invoke(visit: VisitEntity): Boolean = visit.staffImageUrl.isNullOrEmpty().not()
}
