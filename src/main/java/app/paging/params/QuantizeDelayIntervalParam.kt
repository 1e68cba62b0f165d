/*
 * Holds a position and a duration as Long values, with no defaults.
 */
package app.paging.params

data class QuantizeDelayIntervalParam(
    val position: Long,
    val duration: Long
)
