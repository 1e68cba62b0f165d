/*
 * Normalises names for analytics by splitting on hyphens, underscores and spaces, then
 * title-casing or lower-casing the words.
 */
package breadcrumbs

import java.util.Locale

private fun String.toWords(): List<String> =
    trim().split('-', '_', ' ').filter { it.isNotEmpty() }

/**
 * For example "late_CANCEL" becomes "Late Cancel"; Locale.US keeps the casing independent of the
 * device language.
 */
private fun String.titleCase(): String =
    toWords().joinToString(" ") { word ->
        word.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }
    }

object EventNameFormatter {
    @JvmStatic
    fun format(name: String): String = name.titleCase()
}

object FeatureNameFormatter {
    @JvmStatic
    fun format(feature: String): String = feature.titleCase()
}

object ScreenFormatter {
    @JvmStatic
    fun format(screen: String): String = screen.titleCase()
}

object ActionFormatter {
    /**
     * Lower-cases each word instead: "Late-Cancel" becomes "late cancel".
     */
    @JvmStatic
    fun format(action: String): String = action.toWords().joinToString(" ") { it.lowercase(Locale.US) }
}
