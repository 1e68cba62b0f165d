package storage

/** Whether the first-time-use hints were already shown. */
interface FtuStatusStore {
    var isScheduleFtuShown: Boolean

    fun isTooltipShown(): Boolean = isScheduleFtuShown

    fun setTooltipShown(shown: Boolean) {
        isScheduleFtuShown = shown
    }
}
