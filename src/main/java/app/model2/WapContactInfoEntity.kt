/*
 * Holds one business's contact details, one hours string per weekday, social links and map
 * coordinates as read-only properties.
 */
package app.model2

/**
 * As a data class, its equality, hashing and copy cover all seventeen properties, including the
 * socialLinks list.
 */
data class WapContactInfoEntity(
    val name: String,
    val address: String,
    val address2: String,
    val comments: String,
    val phone: String,
    val email: String,
    val website: String,
    val businessHourMonday: String,
    val businessHourTuesday: String,
    val businessHourWednesday: String,
    val businessHourThursday: String,
    val businessHourFriday: String,
    val businessHourSaturday: String,
    val businessHourSunday: String,
    val socialLinks: List<SocialLink>,
    val latitude: Double,
    val longitude: Double
)
