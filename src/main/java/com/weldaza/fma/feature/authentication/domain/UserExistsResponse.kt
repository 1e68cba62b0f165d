package com.weldaza.fma.feature.authentication.domain

/**
 * Whether an account already uses an e-mail address.
 */
sealed class UserExistsResponse {
    object ExistingUser : UserExistsResponse()

    object NewUser : UserExistsResponse()
}
