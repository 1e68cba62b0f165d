/*
 * Returns fixed tracking labels for a class cancellation and its error.
 */
package tracking

object ConfirmationDialogState {
    fun cancelClassError(): String = "Cancel Class Error"

    fun cancelStatus(): String = "Cancel Class"
}
