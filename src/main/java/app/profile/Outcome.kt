/*
 * Represents three states: a failure holding a throwable, pending, or cleared.
 */
package app.profile

sealed class Outcome {
    class Failure(private val throwable: Throwable) : Outcome()

    object Pending : Outcome()

    object Cleared : Outcome()
}
