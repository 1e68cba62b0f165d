package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.ColorInt

/**
 * Identity view that contains the user's full name and color.
 * @property fullName The user's full name.
 * @property firstName The user's first name.
 * @property lastName The user's last name.
 * @property color The color of the user.
 * @property emailAddress The email address of the user. (optional)
 */
data class UserIdentityView(
    val fullName: String,
    val firstName: String,
    val lastName: String,
    @ColorInt val color: Int,
    val emailAddress: String?
) {
    /**
     * Only null counts as no email address; an empty string still returns true.
     */
    fun hasEmailAddress(): Boolean = emailAddress != null
}
