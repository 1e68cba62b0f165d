/*
 * Turns stored location entities into quick-picker item states by copying id, name, state and
 * favorite flag one to one, keeping list order.
 */
package app.convert

import app.location.LocationQuickPickerItemState
import app.model2.WapLocationEntity

fun List<WapLocationEntity>.toClassSummaries(): List<LocationQuickPickerItemState> =
    map { it.toClassSummary() }

fun WapLocationEntity.toClassSummary(): LocationQuickPickerItemState =
    LocationQuickPickerItemState(
        id = this.id,
        locationName = this.locationName,
        state = this.state,
        isFavorite = this.isFavorite,
    )
