/*
 * Bundles four settings whose defaults are inactive off, system on, forced refresh off and a
 * default fallback parameter.
 */
package app.params2

import com.weldaza.fma.feature.profile.domain.interactor.FallbackGenderOptionParam

data class GetGenderOptionsParam(
    val includeInactive: Boolean = false,
    val includeSystem: Boolean = true,
    val forceRefresh: Boolean = false,
    val fallbackGenderOptionParam: FallbackGenderOptionParam = FallbackGenderOptionParam()
)
