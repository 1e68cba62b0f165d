/*
 * Singleton zero-argument callback; invoke takes no input and changes no state.
 */
package com.weldaza.fma.feature.location

object LocationPickerViewLocationPickerViewClosure5 : () -> Unit {
    override fun invoke() {
    }
}
