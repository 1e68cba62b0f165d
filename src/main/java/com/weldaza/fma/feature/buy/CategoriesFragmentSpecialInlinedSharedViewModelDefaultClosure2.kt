/*
 * Fetches the UserViewModel through Koin's getSharedViewModel, passing on the qualifier, owner
 * factory and parameters given at construction. The owner factory picks the store that holds the
 * instance. An owner built from the host activity lets every fragment of that activity receive the
 * same view model.
 */
package com.weldaza.fma.feature.buy

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel

/**
 * Obtain the shared instance of [UserViewModel] ViewModel.
 */
class CategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> UserViewModel {
    /**
     * The first call creates the view model in the owner's store. Later calls with the same owner
     * and qualifier return the stored instance.
     */
    override fun invoke(): UserViewModel =
        fragment.getSharedViewModel<UserViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
}
