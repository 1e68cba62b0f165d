/*
 * Holds the text and booked flag for sharing a class, with date and time already formatted as
 * strings.
 */
package app.booking

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ClassShareView(
    val className: String,
    val locationName: String,
    val startFormattedDate: String,
    val startFormattedTime: String,
    val booked: Boolean)
