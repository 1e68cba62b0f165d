/*
 * Joins first and last names, treating a null part as empty.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload

fun IdentityJwtPayload.fullName() =
    ((firstName ?: "") + " " + (lastName ?: "")).trim()
