/*
 * Models loading states; only Failure carries data, an optional message.
 */
package app.result

sealed class Outcome {
    object Idle : Outcome()
    object Loading : Outcome()
    object Empty : Outcome()
    class Failure(val message: String? = null) : Outcome()
    object Done : Outcome()
}
