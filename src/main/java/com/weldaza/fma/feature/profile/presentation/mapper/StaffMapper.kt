/*
 * Builds a readable staff name and copies a staff entity into the Staff domain object. JVM names
 * give Java callers StaffMapper.toDisplayName.
 */
@file:JvmName("StaffMapper")

package com.weldaza.fma.feature.profile.presentation.mapper

import app.model2.StaffEntity
import com.mindbodyonline.domain.Staff

val StaffEntity.displayName: String
    /**
     * Blank parts are dropped so no stray space is added. First "Ana" with a blank last name gives
     * "Ana", and two blank parts give "".
     */
    @JvmName("toDisplayName") get() = if (firstName.isBlank() && lastName.isBlank()) ""
    else if (lastName.isBlank()) firstName
    else if (firstName.isBlank()) lastName
    else "$firstName $lastName"

val StaffEntity.asStaffDomain: Staff
    get() = Staff().apply {
        // staffId becomes id. Each other field is copied by the same name from the entity,
        // qualified with the property label.
        id = staffId
        firstName = this@asStaffDomain.firstName
        lastName = this@asStaffDomain.lastName
        imageUrl = this@asStaffDomain.imageUrl
        bio = this@asStaffDomain.bio
    }
