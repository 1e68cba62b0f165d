/*
 * Maps a SelectionState to an EnrollmentState: none selected is available, all selected is
 * enrolled, and any other selection is closed.
 */
package app.home.mapping

import app.model2.SelectionState
import com.weldaza.fma.feature.home.presentation.EnrollmentState

fun SelectionState.toVisitPresentation(): EnrollmentState {
    return when (this) {
        is SelectionState.NoneSelected -> EnrollmentState.Available
        is SelectionState.AllSelected -> EnrollmentState.Enrolled
        else -> EnrollmentState.Closed
    }
}
