package com.weldaza.fma.feature.book

/**
 * Because the class is sealed, a `when` over it can be exhaustive, and adding a state forces every
 * such `when` to handle it.
 */
sealed class BookableState {
    /**
     * The never-zero rule is kept by callers. This class does not check it. For example, 3 free of
     * 20 spots is Bookable(3, 20).
     */
    data class Bookable(
        /**
         * Total Number of spots available (number not taken). This should never be 0, use [BookableState.Unavailable]
         * for that case or if the number of available spots is unknown.
         */
        val available: Int,
        /**
         * The total capacity of the class (how many spots are available)
         */
        val total: Int
    ): BookableState()

    /**
     * Class is being checked if eligible for booking or waitlising
     */
    object Loading: BookableState()

    /**
     * Error occurred fetching booking eligibility
     */
    object Error: BookableState()

    /**
     * There are no spots available (all booked), ie 0 spots in entire class are available (available = 0, total = capacity)
     */
    object Unavailable: BookableState()

    /**
     * There are no spots available (all booked), but there are a number of spots available on a waitlist
     * @param waitlistPosition Number of people in front of the user (0 would be the first person on the list)
     */
    data class Waitlisted(val waitlistPosition: Int): BookableState()

    /**
     * Class is unable to be booked or waitlisted because the list of classes was empty.
     */
    object Empty: BookableState()
}
