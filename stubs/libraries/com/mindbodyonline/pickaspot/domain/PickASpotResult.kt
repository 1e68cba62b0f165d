// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.domain

/** Whether a class offers picking a spot. */
sealed class PickASpotResult {
    /** The class was found. */
    sealed class Success : PickASpotResult()

    /** The class has a room layout; [availableSpots] can still be picked. */
    data class Enabled(val availableSpots: Int, val roomLayout: RoomLayout) : Success()

    /** The class has no room layout. */
    object Disabled : PickASpotResult()

    data class Failure(val exception: Exception) : PickASpotResult()
}
