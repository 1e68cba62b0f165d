package app.model2

import com.weldaza.fma.feature.authentication.presentation.mapper.formatCountryName as countryEntityToString

/**
 * Represents a country.
 *
 * @property id The unique numeric identifier for the country.
 * @property name The full name of the country.
 * @property code The country code.
 * @property phoneCode The dialing code for the country, if any.
 */
data class CountryEntity(
    val id: Int,
    val name: String,
    val code: String,
    val phoneCode: String?
) {

    /**
     * Replaces the generated data-class toString, so anything that displays this object through
     * toString gets formatCountryName output instead of the field list.
     */
    override fun toString(): String {
        return countryEntityToString()
    }

    /**
     * All keys are lower case, so a lookup only matches a lower-cased word.
     */
    companion object {
        // Lower-case words mapped to the casing they should keep in country names
        val wordCaseOverrides = mapOf(
            "of" to "of",
            "and" to "and",
            "the" to "the",
            "part" to "part",
            "former" to "former",
            "mcdonald" to "McDonald",
            "u.s." to "U.S.",
            "d'ivoire" to "d'Ivoire"
        )
    }
}
