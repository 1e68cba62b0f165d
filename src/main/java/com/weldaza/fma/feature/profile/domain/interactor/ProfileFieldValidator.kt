package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.presentation.ProfileFormValidation
import com.weldaza.fma.feature.profile.presentation.ValidatedField

/**
 * Validator interface for a single profile field.
 *
 * @param T The type of value being validated
 */
interface ProfileFieldValidator<T> {
    /**
     * Validates a field update request.
     *
     * @param field The validated field containing the new value
     * @param mode The validation mode (strict or lenient)
     * @return the validation result
     */
    suspend fun validate(
        field: ValidatedField<T>,
        mode: ValidationMode
    ): ProfileFormValidation

    /**
     * Validation mode for field validators.
     */
    enum class ValidationMode {
        STRICT,
        LENIENT,
    }

    /**
     * Default implementation that allows all values.
     */
    class DefaultProfileFieldValidator<T> : ProfileFieldValidator<T> {
        /**
         * Accepts every value in both STRICT and LENIENT mode. The field and mode are never read.
         */
        override suspend fun validate(
            field: ValidatedField<T>,
            mode: ValidationMode,
        ): ProfileFormValidation {
            return ProfileFormValidation.ValidResult
        }
    }
}
