/*
 * Fixed state strings for the progress of an action in analytics.
 */
package analytics

object ActionStates {
    const val started = "started"
    const val completed = "completed"
    const val failed = "failed"
    const val canceled = "canceled"
}
