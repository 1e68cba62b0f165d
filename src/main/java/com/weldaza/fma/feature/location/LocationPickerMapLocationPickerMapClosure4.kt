/*
 * Supplies a singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.weldaza.fma.feature.location

internal object LocationPickerMapLocationPickerMapClosure4 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
