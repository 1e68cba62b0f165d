/*
 * Creates HomeViewModel from the Android Application plus eighteen further dependencies, each
 * resolved from the scope by type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.home.presentation.viewmodel.HomeViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeModuleHomeModuleClosure1x9 : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel {
        // androidApplication() only works once Koin has been started with an Android context; each
        // get() infers its type from the matching constructor parameter, so a new parameter needs
        // another get() and a registered definition.
        return HomeViewModel(
            p1.androidApplication(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
