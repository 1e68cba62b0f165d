/*
 * Builds GetReviews from ReviewRemoteDataSource and the GetGymSettings use case, both resolved
 * from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetReviews
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x59 : (Scope, ParametersHolder) -> GetReviews {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetReviews {
        // The remote source goes first and the settings use case second, the order in which the
        // constructor is called.
        return GetReviews(scope.get<ReviewRemoteDataSource>(), scope.get<GetGymSettings>())
    }
}
