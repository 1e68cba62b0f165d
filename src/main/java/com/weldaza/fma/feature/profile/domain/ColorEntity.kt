/*
 * A named color with its hex string; both fields may be null.
 */
package com.weldaza.fma.feature.profile.domain

data class ColorEntity(
    val expandedHexColor: String?,
    val name: String?
)
