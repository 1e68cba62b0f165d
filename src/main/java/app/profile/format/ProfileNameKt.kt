/*
 * Joins first and last name with a single space; blank parts are not trimmed.
 */
package app.profile.format

import com.weldaza.fma.feature.profile.domain.ProfileUser

fun ProfileUser.fullName(): String {
    return "$firstName $lastName"
}
