/*
 * Reacts to a check-in done through an action by storing the flag in the reference it shares with
 * the visit-state closure. It then recomputes and publishes the checked-in result from all three
 * flags.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class NextVisitViewModelIsCheckedInClosure1x2(
    private val checkedInWithAction: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val isClass: AtomicReference<Boolean?>,
    private val alreadyCheckedIn: AtomicReference<Boolean?>,
) : (Boolean) -> Unit by {
    checkedInWithAction.set(it)
    thisApply.value = NextVisitViewModel.isCheckedInFor(
        isClass = isClass,
        alreadyCheckedIn = alreadyCheckedIn,
        checkedInWithAction = checkedInWithAction
    )
}
