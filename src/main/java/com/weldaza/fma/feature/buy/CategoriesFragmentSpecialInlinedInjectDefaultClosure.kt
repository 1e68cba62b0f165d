/*
 * Resolves an IsV2LocationSelectionEnabledInteractor from the Koin container that the given
 * component reaches. It passes along the qualifier and parameters stored at construction, and it
 * can serve as the initializer of a lazy property.
 */
package com.weldaza.fma.feature.buy

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor

class CategoriesFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IsV2LocationSelectionEnabledInteractor {
    /**
     * Each call asks Koin again, so whether the result is shared depends on how the module
     * declares the type. A missing definition makes Koin throw.
     */
    override fun invoke(): IsV2LocationSelectionEnabledInteractor =
        callbacks.getKoin().get(
            IsV2LocationSelectionEnabledInteractor::class,
            qualifier,
            parameters
        )
}
