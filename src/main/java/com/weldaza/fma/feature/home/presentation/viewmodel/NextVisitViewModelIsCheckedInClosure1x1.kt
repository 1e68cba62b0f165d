/*
 * Reacts to a new visit state by updating the class and already-checked-in flags. It then
 * recomputes the checked-in result together with the flag stored by the action-driven closure and
 * publishes it.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.VisitType
import java.util.concurrent.atomic.AtomicReference

internal class NextVisitViewModelIsCheckedInClosure1x1(
    private val isClass: AtomicReference<Boolean?>,
    private val alreadyCheckedIn: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val checkedInWithAction: AtomicReference<Boolean?>
) : (NextVisitState) -> Unit by {
    isClass.set(it.type == VisitType.CLASS)
    /**
     * A Full enrollment state is what marks the visit as already checked in here.
     */
    alreadyCheckedIn.set(it.enrollmentState == EnrollmentState.Full)
    thisApply.value = NextVisitViewModel.isCheckedInFor(
        isClass = isClass,
        alreadyCheckedIn = alreadyCheckedIn,
        checkedInWithAction = checkedInWithAction
    )
}
