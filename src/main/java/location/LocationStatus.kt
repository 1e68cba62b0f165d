package location

/** How many locations the user can choose from. */
data class LocationStatus(val locationCount: Int) {
    fun isSingleLocation(): Boolean = locationCount == 1
}
