/*
 * Fetches the LocationQuickPickerViewModel through Koin's getSharedViewModel, with the qualifier,
 * owner factory and parameters given at construction. Because the owner factory picks the store,
 * an activity-based owner makes fragments in one activity share a single picker view model.
 */
package com.weldaza.fma.feature.buy

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel

class CategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> LocationQuickPickerViewModel {
    /**
     * The instance is created on first request and then reused from the owner's store for the same
     * qualifier.
     */
    override fun invoke(): LocationQuickPickerViewModel =
        fragment.getSharedViewModel<LocationQuickPickerViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
}
