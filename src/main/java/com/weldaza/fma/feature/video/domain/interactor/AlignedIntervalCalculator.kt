/*
 * Computes the wait before the next tick so that ticks fall on whole multiples of desiredInterval
 * of the position, and the last wait is cut to the time left before duration. A null parameter
 * yields one full interval.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model2.Mapper
import app.paging.params.QuantizeDelayIntervalParam

class AlignedIntervalCalculator(
    private val desiredInterval: Long = DESIRED_INTERVAL,
    private val intervalTolerance: Long = INTERVAL_TOLERANCE
) : Mapper<QuantizeDelayIntervalParam, Long> {

    private companion object {
        private const val DESIRED_INTERVAL = 1000L
        private const val INTERVAL_TOLERANCE = 25L
    }

    // Delay until the position reaches the next whole interval; positions already
    // within the tolerance of a boundary wait a full interval.
    override fun invoke(param: QuantizeDelayIntervalParam?): Long =
        param?.run {
            val timeUntilNextTick = when {
                position <= 0 -> desiredInterval
                position < desiredInterval -> desiredInterval - position
                duration - position > desiredInterval -> {
                    when {
                        position % desiredInterval <= intervalTolerance -> {
                            desiredInterval
                        }

                        // Example: position 2300 has remainder 300, so the wait is 700. A
                        // remainder of 990 is past 975, so the else branch waits a full 1000
                        // rather than 10.
                        position % desiredInterval < desiredInterval - intervalTolerance -> {
                            desiredInterval - (position % desiredInterval)
                        }

                        else -> desiredInterval
                    }
                }

                else -> duration - position
            }
            // Raises any wait below the tolerance up to intervalTolerance. This includes the
            // negative result when position is past duration.
            timeUntilNextTick.coerceAtLeast(intervalTolerance)
        } ?: desiredInterval
}
