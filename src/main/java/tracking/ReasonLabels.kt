/*
 * Fixed lowercase labels distinguishing late from on-time.
 */
package tracking

object ReasonLabels {
    fun lateLabel(): String = "late"

    fun onTimeLabel(): String = "on-time"
}
