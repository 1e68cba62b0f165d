package com.weldaza.fma.feature.profile.presentation

/**
 * Represents the validation state for each form field.
 * Uses sealed class for type-safe state management.
 */
sealed class ValidatedField<T>(open val value: T) {
    data class Original<T>(override val value: T) : ValidatedField<T>(value)
    data class Pending<T>(override val value: T) : ValidatedField<T>(value)
    data class Validated<T>(
        override val value: T,
        val result: ProfileFormValidation,
    ) : ValidatedField<T>(value)
    /**
     * Unset still carries a value, but valueIfSet reports it as null.
     */
    data class Unset<T>(override val value: T) : ValidatedField<T>(value)

    /**
     * Safely get the validated state, returns null if not validated.
     */
    fun asValidated(): Validated<T>? = this as? Validated<T>

    /**
     * Execute block only if field is validated with an error, returning its result; null otherwise.
     */
    inline fun <R> whenValid(block: (ProfileEditorValidator.ValidationError) -> R): R? {
        /**
         * Original, Pending, Unset and a ValidResult all return null without running the block.
         */
        return (this as? Validated<T>)
            ?.result
            ?.let { if (it is ProfileFormValidation.InvalidResult) block(it.reason) else null }
    }

    /**
     * Returns true if the field is validated with a valid result.
     */
    fun isResultValid(): Boolean {
        // A field that is not Validated gives null here, so it counts as not valid.
        return asValidated()?.result.let { it is ProfileFormValidation.ValidResult }
    }

    /**
     * Get the value if it's set, null otherwise.
     */
    val valueIfSet: T? get() = value.takeUnless { this is Unset }
}
