/*
 * Converts region names and codes between display and code forms, using "Not defined" for empty
 * input.
 */
package breadcrumbs

import java.util.Locale

object Region {

    private const val NOT_DEFINED = "Not defined"

    /**
     * "north-america" and "NORTH_AMERICA" both give "North America"; null, blank or separator-only
     * input gives "Not defined".
     */
    @JvmStatic
    fun fromValue(value: String?): String =
        value.orEmpty()
            .trim()
            .split('-', '_', ' ')
            .filter { it.isNotEmpty() }
            .joinToString(" ") { word ->
                word.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }
            }
            .ifEmpty { NOT_DEFINED }

    @JvmStatic
    fun fromName(name: String?): String = fromValue(name)

    @JvmStatic
    fun fromCode(code: String?): String = fromValue(code)

    /**
     * Splits only on spaces and underscores, so hyphens survive: "North America" gives
     * "north-america".
     */
    @JvmStatic
    fun toCode(name: String): String =
        name.trim().lowercase(Locale.US).split(' ', '_').filter { it.isNotEmpty() }.joinToString("-")

    /**
     * Unlike fromValue, a non-blank value is returned unchanged.
     */
    @JvmStatic
    fun orDefault(value: String?): String = value?.takeIf { it.isNotBlank() } ?: NOT_DEFINED
}
