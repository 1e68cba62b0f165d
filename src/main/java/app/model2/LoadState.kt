/*
 * Models a load as either idle or failed, with an optional cause.
 */
package app.model2

sealed class LoadState {
    object IdleState : LoadState()
    data class Error(val error: Throwable?) : LoadState()
}
