/*
 * Picker row pairing a location with its numeric distance and a formatted distance string.
 */
package app.location

import app.model2.WapLocationEntity

data class LocationPickerItemModel(
    val locationEntity: WapLocationEntity,
    val distanceInLocaleUnits: String,
    val distance: Double,
    var focused: Boolean = false,
)
