/*
 * Casts the held callbacks to a Fragment and asks Koin's getViewModel for a QuickPickerViewModel,
 * passing on the qualifier, the owner supplier and the optional parameter supplier unchanged.
 */
package com.weldaza.fma.feature.location

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.weldaza.fma.views.fragments.dialogs.viewmodels.QuickPickerViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [QuickPickerViewModel] through Koin.
 */
class QuickPickerDialogFragmentSpecialInlinedViewModelDefaultClosure2(
    private val thisViewModel: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The cast throws ClassCastException when the callbacks are not a Fragment; a view model
     * already in the owner's store is returned instead of a new one.
     */
    override fun invoke(): ViewModel =
        (thisViewModel as androidx.fragment.app.Fragment).getViewModel<QuickPickerViewModel>(qualifier, owner, parameters)
}
