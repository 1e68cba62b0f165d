/*
 * Obtains LocationPickerV2ViewModel through Koin's getViewModel on the given activity. The
 * supplied owner factory chooses the store, and the optional qualifier and parameters select the
 * definition. The result is returned under the plain ViewModel type.
 */
package com.weldaza.fma.views

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerV2ViewModel

class InitLocationActivitySpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override operator fun invoke(): ViewModel {
        // The callbacks must be a ComponentActivity; any other ComponentCallbacks fails this cast
        // before Koin is consulted.
        return (callbacks as androidx.activity.ComponentActivity).getViewModel<LocationPickerV2ViewModel>(
            qualifier,
            owner,
            parameters
        )
    }
}
