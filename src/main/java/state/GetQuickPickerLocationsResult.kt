/*
 * Result of a location-picker query: the chosen location, the listed locations, and a flag for
 * more options.
 */
package state

import app.model2.WapLocationEntity

data class GetQuickPickerLocationsResult(
    val selectedLocation: WapLocationEntity,
    val wapLocations: List<WapLocationEntity>,
    val showOtherLocationsButton: Boolean
)
