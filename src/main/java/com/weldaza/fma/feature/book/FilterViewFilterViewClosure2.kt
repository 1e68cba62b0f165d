package com.weldaza.fma.feature.book

/**
 * Default selection listener of the filter view, does nothing
 */
internal object FilterViewFilterViewClosure2 : (List<Boolean>) -> Unit {
    /**
     * Ignores the selection list it receives.
     */
    override fun invoke(it: List<Boolean>) {
        // no-op
    }
}
