/*
 * Shows the waitlist label only when the visit's enrollment state is a Waitlisted instance.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.home.presentation.NextVisitState

internal object NextVisitViewModelShowWaitlistLabelClosure : (NextVisitState) -> Boolean by {
    it.enrollmentState is EnrollmentState.Waitlisted
}
