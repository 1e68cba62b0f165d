package com.weldaza.fma.feature.video

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import di.koinOf
import org.koin.core.parameter.ParametersHolder
import qualifier.Qualifier

class VideoCategoriesFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IsV2LocationSelectionEnabledInteractor {
    override fun invoke(): IsV2LocationSelectionEnabledInteractor =
        koinOf(callbacks).get(IsV2LocationSelectionEnabledInteractor::class, qualifier, parameters)
}
