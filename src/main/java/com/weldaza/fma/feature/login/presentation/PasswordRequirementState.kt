package com.weldaza.fma.feature.login.presentation

/**
 * State of one password requirement shown beside the password field: met, not met yet while
 * typing, or failed on validation.
 */
enum class PasswordRequirementState {
    VALID,
    /**
     * The requirement is unmet but not yet flagged.
     */
    PRE_ERROR,
    /**
     * The requirement failed validation.
     */
    ERROR
}
