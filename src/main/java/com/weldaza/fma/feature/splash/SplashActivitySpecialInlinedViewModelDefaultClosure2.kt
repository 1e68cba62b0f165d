/*
 * Gets a SplashViewModel through Koin's getViewModel, passing on the qualifier, the owner supplier
 * and the parameters. The callbacks must be a ComponentActivity, because the hard cast throws
 * otherwise. The owner supplier can be a closure such as
 * SplashActivitySpecialInlinedViewModelDefaultClosure.
 */
package com.weldaza.fma.feature.splash

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SplashActivitySpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Function0<SplashViewModel> {
    override fun invoke(): SplashViewModel =
        (callbacks as androidx.activity.ComponentActivity).getViewModel<SplashViewModel>(
            qualifier,
            owner,
            parameters
        )
}
