/*
 * Shows the staff image only when the visit has an image URL that is not empty.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.NextVisitState

internal object NextVisitViewModelShowStaffImageClosure : (NextVisitState) -> Boolean by { !it.staffImageUrl.isNullOrEmpty() }
