/*
 * A single constant naming the class list as the tracking origin.
 */
package tracking

object TrackingSource {
    const val origin = "class-list"
}
