/*
 * Visibility state holding two lists of staff entities; reset empties both lists and then hides.
 */
package com.weldaza.fma.core.compose

import app.model2.StaffEntity

class ItemsState : VisibilityState() {
    var items: List<StaffEntity> = emptyList()
    var extraItems: List<StaffEntity> = emptyList()

    fun clear() {
        items = emptyList()
        extraItems = emptyList()
    }

    fun reset() {
        clear()
        hide()
    }
}
