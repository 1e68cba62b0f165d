/*
 * Whether a user is signed in, as profile screens branch on it.
 */
package com.weldaza.fma.feature.profile.domain

enum class LoginStatus {
    AUTHENTICATED,
    UNAUTHENTICATED,
}
