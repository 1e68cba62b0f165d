/*
 * Creates StoreOrUploadPendingLiabilityWaiverSignature from five scope lookups plus the files
 * directory of the Context registered with Koin. The interactor therefore gets app-private
 * internal storage as a File fixed at construction, and building it throws if Koin has no Android
 * context.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.StoreOrUploadPendingLiabilityWaiverSignature
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x104 :
    Function2<Scope, ParametersHolder, StoreOrUploadPendingLiabilityWaiverSignature> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StoreOrUploadPendingLiabilityWaiverSignature {
        return StoreOrUploadPendingLiabilityWaiverSignature(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.androidContext().filesDir,
        )
    }
}
