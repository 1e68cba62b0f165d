/*
 * Commands for the UI: dismiss, retry, or show an optional message.
 */
package app.model2

sealed class UiAction {
    object Dismiss : UiAction()
    class ShowMessage(val message: String? = null) : UiAction()
    object Retry : UiAction()
}
