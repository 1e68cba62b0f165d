/*
 * Reads the waitlist position from a next-visit state, giving null whenever the enrollment is in
 * any state other than Waitlisted.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.home.presentation.NextVisitState

/**
 * The [EnrollmentState.Waitlisted] waitlist position from a [NextVisitState],
 * if applicable.
 */
internal object NextVisitViewModelWaitlistPositionClosure : (NextVisitState) -> Int? {
  override fun invoke(state: NextVisitState): Int? =
    (state.enrollmentState as? EnrollmentState.Waitlisted)?.waitlistPosition
}
