/*
 * Reacts to a new visit state by updating the class and livestream flags. It then recomputes the
 * primary button text id from these and the three flags that the other primary-button closures
 * store, and publishes it to the mediator.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.model2.Livestream
import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.VisitType
import java.util.concurrent.atomic.AtomicReference

internal class NextVisitViewModelPrimaryButtonTextIdClosure1x1(
    private val isClass: AtomicReference<Boolean?>,
    private val isLivestream: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Int?>,
    private val primaryActionActive: AtomicReference<Boolean?>,
    private val checkedIn: AtomicReference<Boolean?>,
    private val checkInWindowActive: AtomicReference<Boolean?>
) : (NextVisitState) -> Unit by {
    isClass.set(it.type == VisitType.CLASS)
    /**
     * Only the Mindbody livestream format counts; any other content format leaves the flag false.
     */
    isLivestream.set(it.contentFormat is Livestream.MindbodyLivestream)
    thisApply.value = NextVisitViewModel.getPrimaryButtonTextIdFor(
        primaryActionActive,
        isClass,
        isLivestream,
        checkedIn,
        checkInWindowActive
    )
}
