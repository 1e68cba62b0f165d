/*
 * Defers getting the UserViewModel until it is invoked; each call passes the stored qualifier,
 * owner supplier and parameters to Koin's getSharedViewModel on the fragment, so the instance
 * comes from whichever owner the supplier returns.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [UserViewModel] shared with the fragment's activity.
 */
class ProfileWalletFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * The return type is ViewModel, so callers must cast the result back to UserViewModel.
     */
    override operator fun invoke(): ViewModel =
        fragment.getSharedViewModel<UserViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
}
