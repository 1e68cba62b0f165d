/*
 * Supplies a singleton callback that accepts one location entity, ignores it, and returns Unit.
 */
package com.weldaza.fma.feature.location

import app.model2.WapLocationEntity

internal object LocationPickerMapLocationPickerMapClosure : (WapLocationEntity) -> Unit {
    override fun invoke(location: WapLocationEntity) {
        // Intentionally does nothing.
    }
}
