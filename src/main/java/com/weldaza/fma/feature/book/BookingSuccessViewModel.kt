/*
 * Keeps the booking success dialog data, which only showDialog can write.
 */
package com.weldaza.fma.feature.book

import com.weldaza.fma.core.compose.VisibilityState

class BookingSuccessViewModel : VisibilityState() {
    var dialogType: BookingSuccessDialogType? = null
        private set
    var hideAddToCalendar: Boolean = false
        private set

    /**
     * Both fields are set before the inherited show() is called, so they are current when it runs.
     */
    fun showDialog(dialogType: BookingSuccessDialogType, hideAddToCalendar: Boolean) {
        this.dialogType = dialogType
        this.hideAddToCalendar = hideAddToCalendar
        super.show()
    }

}
