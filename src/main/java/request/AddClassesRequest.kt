/*
 * Carries a calendar id, the classes to add and the user's first name.
 */
package request

import app.model2.ClassEntity

data class AddClassesRequest(
    val calendarId: Long,
    val classes: List<ClassEntity>,
    val userFirstName: String,
)
