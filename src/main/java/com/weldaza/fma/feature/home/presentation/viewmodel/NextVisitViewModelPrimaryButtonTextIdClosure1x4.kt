/*
 * Reacts to a change in whether the primary action is active by storing it in the reference shared
 * with the other primary-button closures. It then recomputes the button text id from all five
 * flags and publishes it.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class NextVisitViewModelPrimaryButtonTextIdClosure1x4(
    private val primaryActionActive: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Int?>,
    private val isClass: AtomicReference<Boolean?>,
    private val isLivestream: AtomicReference<Boolean?>,
    private val checkedIn: AtomicReference<Boolean?>,
    private val checkInWindowActive: AtomicReference<Boolean?>
) : (Boolean) -> Unit by {
    primaryActionActive.set(it)
    thisApply.value = NextVisitViewModel.getPrimaryButtonTextIdFor(
        primaryActionActive,
        isClass,
        isLivestream,
        checkedIn,
        checkInWindowActive
    )
}
