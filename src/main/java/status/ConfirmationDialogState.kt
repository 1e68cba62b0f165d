/*
 * Fixed status strings for the stages of a confirmation dialog.
 */
package status

object ConfirmationDialogState {
    const val confirmationDialogStateInProgress = "In Progress"
    const val confirmationDialogStateSuccess = "Success"
    const val confirmationDialogStateFailed = "Failed"
}
