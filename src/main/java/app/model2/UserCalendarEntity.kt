package app.model2

/**
 * Represents a user's calendar
 */
data class UserCalendarEntity(
	val id: Long,
	val name: String
)
