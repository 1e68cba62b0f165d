/*
 * Predicate that accepts fields in the Pending or Validated state and rejects every other state.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal object ProfileEditorStatePreferredOrFallbackClosure : (ValidatedField<*>?) -> Boolean {
    // True for pending or already validated fields; null yields false
    fun isPreferredOrFallback(
        field: ValidatedField<*>?,
    ): Boolean =
        field is ValidatedField.Pending<*> || field is ValidatedField.Validated<*>

    /**
     * Delegates so that the function form and the named method always agree.
     */
    override fun invoke(field: ValidatedField<*>?): Boolean {
        return isPreferredOrFallback(field)
    }
}
