/*
 * Dialog states that carry their status text; only Failed is defined.
 */
package ui

sealed class ConfirmationDialogState(val status: String) {
    object Failed : ConfirmationDialogState("Failed")
}
