/*
 * Predicate over an optional string field: null yields false, otherwise the field's own
 * isResultValid result is returned.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal object ProfileEditorStateMergeWithPendingClosure20 : (ValidatedField<String>?) -> Boolean {
    override fun invoke(field: ValidatedField<String>?) = field?.isResultValid() ?: false
}
