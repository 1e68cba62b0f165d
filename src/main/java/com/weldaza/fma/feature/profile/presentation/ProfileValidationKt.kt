/*
 * Combines two validation results so that invalid ones accumulate all their errors.
 */
package com.weldaza.fma.feature.profile.presentation

internal fun ProfileFormValidation.mergeValidation(other: ProfileFormValidation): ProfileFormValidation {
    return when (this) {
        is ProfileFormValidation.ValidResult -> other
        is ProfileFormValidation.InvalidResult -> {
            // Valid acts as identity; two invalid results keep the receiver's primary reason, e.g.
            // A+[B] merged with C+[D] gives A+[B,C,D].
            when (other) {
                is ProfileFormValidation.ValidResult -> this
                is ProfileFormValidation.InvalidResult -> this.copy(
                    additionalReasons = this.additionalReasons + other.allReasons
                )
            }
        }
    }
}
