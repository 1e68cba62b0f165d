/*
 * Turns a status like "NO_SHOW" or " late  cancel " into title-case words, "No Show" or "Late
 * Cancel".
 */
package app.analytics

import java.util.Locale

object StatusName {
    fun fromValue(value: String): String =
        value.trim()
            .split('_', ' ')
            .filter { it.isNotEmpty() }
            .joinToString(" ") { word ->
                word.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }
            }
}
