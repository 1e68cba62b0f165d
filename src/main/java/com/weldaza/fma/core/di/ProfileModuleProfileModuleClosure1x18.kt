/*
 * Builds the GetUniqueAppSiteIds interactor over the GetLegacyLocations interactor resolved from
 * the Koin scope. The scope must therefore already define GetLegacyLocations by its default,
 * unqualified binding.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetLegacyLocations
import com.weldaza.fma.feature.profile.domain.interactor.GetUniqueAppSiteIds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x18 : Function2<Scope, ParametersHolder, GetUniqueAppSiteIds> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetUniqueAppSiteIds {
        return GetUniqueAppSiteIds(scope.get(GetLegacyLocations::class, null, null))
    }
}
