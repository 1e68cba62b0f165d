/*
 * Another zero-argument singleton callback, distinct from
 * LocationPickerViewLocationPickerViewClosure5, with no effect.
 */
package com.weldaza.fma.feature.location

object LocationPickerViewLocationPickerViewClosure6 :  () -> Unit{
    override fun invoke() {
    }
}
