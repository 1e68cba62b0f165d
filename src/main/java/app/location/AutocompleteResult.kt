/*
 * Autocomplete suggestions that all share display text. A name result carries coordinates, while a
 * places result carries only a place id.
 */
package app.location

/**
 * Each subclass overrides the open properties and passes the same values up to this constructor.
 */
sealed class AutocompleteResult(
    open val primaryText: String,
    open val secondaryText: String,
) {
    data class NameAutocompleteResult(
        override val primaryText: String,
        override val secondaryText: String,
        val latitude: Double,
        val longitude: Double,
    ) : AutocompleteResult(primaryText, secondaryText)

    data class PlacesAutocompleteResult(
        override val primaryText: String,
        override val secondaryText: String,
        val placeId: String,
    ) : AutocompleteResult(primaryText, secondaryText)
}
