/*
 * Singleton AutocompleteResult callback; invoke hands the details to onDetailsChanged.
 */
package com.weldaza.fma.feature.location

import app.location.AutocompleteResult

object LocationPickerViewLocationPickerViewClosure : (AutocompleteResult) -> Unit {
    fun onDetailsChanged(it: AutocompleteResult) {
    }

    override fun invoke(details: AutocompleteResult) {
        // Forwarding lets callers pass the object as a function value or call the method by name.
        onDetailsChanged(details)
    }
}
