/*
 * By default there is no dialog type and hideAddToCalendar is false.
 */
package com.weldaza.fma.feature.book

data class BookingSuccessBottomSheetState(val type: BookingSuccessDialogType? = null, val hideAddToCalendar: Boolean = false)
