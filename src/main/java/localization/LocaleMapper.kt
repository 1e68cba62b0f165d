package localization

import java.util.Locale

object LocaleMapper {
    /** The locale for a BCP 47 tag such as "en-GB"; an empty tag gives the device locale. */
    @JvmStatic
    fun fromLanguageTag(languageTag: String?): Locale =
        if (languageTag.isNullOrBlank()) Locale.getDefault() else Locale.forLanguageTag(languageTag.replace('_', '-'))
}
