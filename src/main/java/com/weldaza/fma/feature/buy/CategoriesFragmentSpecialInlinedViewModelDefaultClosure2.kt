/*
 * Obtains the BuyViewModel through Koin's getViewModel for the fragment. The qualifier, owner
 * factory and parameters given at construction are forwarded unchanged.
 */
package com.weldaza.fma.feature.buy

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks

class CategoriesFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> BuyViewModel {
    override fun invoke(): BuyViewModel =
        (callbacks as androidx.fragment.app.Fragment).getViewModel<BuyViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
}
