/*
 * Two profile kinds, custodian and dependent, with no data attached.
 */
package com.weldaza.fma.feature.profile.domain

enum class ProfileType {
    CUSTODIAN,
    DEPENDENT,
}
