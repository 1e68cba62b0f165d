/*
 * Singleton WapLocationEntity callback whose invoke forwards each place to onPlaceSelected.
 */
package com.weldaza.fma.feature.location

import app.model2.WapLocationEntity

object LocationPickerViewLocationPickerViewClosure2 : (WapLocationEntity) -> Unit {
    /**
     * Empty body, so the selected place is neither read nor kept.
     */
    fun onPlaceSelected(it: WapLocationEntity) {
    }

    override fun invoke(place: WapLocationEntity) {
        onPlaceSelected(place)
    }
}
