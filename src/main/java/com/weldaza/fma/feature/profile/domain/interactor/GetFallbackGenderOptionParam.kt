/*
 * Holds gender option parameters with a default for every field, also reachable under a shorter
 * type alias.
 */
package com.weldaza.fma.feature.profile.domain.interactor

data class GetFallbackGenderOptionParam(
    val name: String = "",
    val id: Int = 0,
    val isActive: Boolean = true,
    val isSystem: Boolean = false,
)

typealias FallbackGenderOptionParam = GetFallbackGenderOptionParam
