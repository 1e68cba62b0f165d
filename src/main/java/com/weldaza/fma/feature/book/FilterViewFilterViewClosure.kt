package com.weldaza.fma.feature.book

/**
 * Default action of the filter view, does nothing
 */
internal object FilterViewFilterViewClosure : () -> Unit {
    /**
     * Shared default so callers can leave the action out.
     */
    override fun invoke() {
        // no-op
    }
}
