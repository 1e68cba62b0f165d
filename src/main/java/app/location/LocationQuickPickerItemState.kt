/*
 * Display data for one quick-pick location row, including its favorite flag.
 */
package app.location

data class LocationQuickPickerItemState(
    val id: Long,
    val locationName: String,
    val state: String,
    val isFavorite: Boolean,
)
