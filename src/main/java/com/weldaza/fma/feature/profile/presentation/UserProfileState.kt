/*
 * Holds the user's first name, last name and email as plain strings.
 */
package com.weldaza.fma.feature.profile.presentation

data class UserProfileState(
    val firstName: String,
    val lastName: String,
    val email: String,
)
