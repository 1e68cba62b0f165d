/*
 * Models a form check as valid, or invalid with one or more errors.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class ProfileFormValidation {
    object ValidResult : ProfileFormValidation()
    data class InvalidResult(
        val reason: ProfileEditorValidator.ValidationError,
        val additionalReasons: List<ProfileEditorValidator.ValidationError> = emptyList()
    ) : ProfileFormValidation() {
        /**
         * Never empty: the primary reason comes first, then the additional ones in order.
         */
        val allReasons: List<ProfileEditorValidator.ValidationError> = listOf(reason) + additionalReasons
    }
}
