/*
 * Handles the result of a cancel request for one schedule row. On success it refreshes user data,
 * removes the row from the adapter and logs a success event. On error it shows a message and logs
 * an error event. Events are logged only for enrollment and class visits. It then detaches the
 * fragment's view-lifecycle observers from the result LiveData.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import analytics.AnalyticsEvents
import com.weldaza.fma.core.data.remote.exception.ServiceException
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.exception.ApplicationException
import com.weldaza.properrideshop.R
import com.mindbodyonline.domain.ProgramType
import app.model2.VisitEntity

internal class ProfileScheduleFragmentShowCancelDialogClosure1x1x1(
    private val fragment: ProfileScheduleFragment,
    private val visitEntity: VisitEntity,
    private val isLate: Boolean,
    private val itemIndex: Int,
    private val cancelVisitLiveData: LiveData<Result2<Boolean>>
) : (Result2<Boolean>) -> Unit {
    override fun invoke(result: Result2<Boolean>) {
        when (result) {
            is Result2.Success -> {
                fragment.userViewModel.refresh()
                // The item is removed from the adapter's data before the adapter is notified, so
                // the reported removal matches an item count that is already one lower.
                fragment.visitAdapter.removeItemAt(itemIndex)
                fragment.visitAdapter.notifyItemRemoved(itemIndex)

                if (visitEntity.programType == ProgramType.ENROLLMENT || visitEntity.programType == ProgramType.CLASS) {
                    fragment.logVisitAction(
                        AnalyticsEvents.cancelSuccess(),
                        visitEntity,
                        isLate
                    )
                }
            }

            is Result2.Error -> {
                val error = result.error
                // A service-side rejection shows a fixed localized message instead of the raw
                // error.
                if (error is ServiceException) {
                    fragment.showError(
                        ApplicationException(
                            fragment.getString(R.string.class_cancel_not_allowed)
                        )
                    )
                } else {
                    fragment.showError(error)
                }
                if (visitEntity.programType == ProgramType.ENROLLMENT || visitEntity.programType == ProgramType.CLASS) {
                    fragment.logVisitAction(
                        AnalyticsEvents.cancelError(),
                        visitEntity,
                        isLate,
                        "Cancel ${visitEntity.programType.name} error - ${error.message}"
                    )
                }
            }

            else -> {}
        }
        // Runs after every result type, including those the else branch ignores.
        cancelVisitLiveData.removeObservers(fragment.viewLifecycleOwner)
    }
}
