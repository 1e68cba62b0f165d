/*
 * Holds the title, texts and arrow flag one reservation cell shows.
 */
package com.weldaza.fma.model.views

data class ReservationCellInfo(
    var title: String? = null,
    var text: String? = null,
    var textDescription: String? = null,
    var isShowArrow: Boolean = false
)
