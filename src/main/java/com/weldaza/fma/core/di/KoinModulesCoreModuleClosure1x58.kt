/*
 * Builds the LocationReviewService implementation as an AbuseReportRepositoryImpl, passing a
 * BlockedReviewDao and a ReviewService from the scope plus the Android context.
 */
package com.weldaza.fma.core.di

import org.koin.android.ext.koin.androidContext
import com.weldaza.fma.core.data.AbuseReportRepositoryImpl
import com.weldaza.fma.core.data.cache.BlockedReviewDao
import com.weldaza.fma.core.data.remote.service.ReviewService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.LocationReviewService

internal object KoinModulesCoreModuleClosure1x58 :
    Function2<Scope, ParametersHolder, LocationReviewService> {
    /**
     * androidContext() needs a context to have been registered when Koin was started; otherwise
     * resolving this definition fails.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LocationReviewService =
        AbuseReportRepositoryImpl(
            scope.get<BlockedReviewDao>(qualifier = null, parameters = null),
            scope.get<ReviewService>(qualifier = null, parameters = null),
            scope.androidContext(),
        )
}
