/*
 * Lists four screen states: idle, loading, empty, and ready to show content.
 */
package app.model2

sealed class ViewState {
    object IdleState : ViewState()

    object LoadingState : ViewState()

    object EmptyState : ViewState()

    object ReadyState : ViewState()
}
