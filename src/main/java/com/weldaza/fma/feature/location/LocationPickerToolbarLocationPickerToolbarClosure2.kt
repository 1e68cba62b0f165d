/*
 * Stateless singleton usable as a (Boolean) -> Unit callback; invoke ignores the flag.
 */
package com.weldaza.fma.feature.location

object LocationPickerToolbarLocationPickerToolbarClosure2 : (Boolean) -> Unit {
    override fun invoke(toolbarExpanded: Boolean) {
    }
}
