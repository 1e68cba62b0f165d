/*
 * Resolves UserViewModel from Koin, scoped to whatever owner the owner lambda returns, and passes
 * through the optional qualifier and parameters. Each call asks Koin again. With an activity
 * owner, every call returns the instance held in that activity's store.
 */
package com.weldaza.fma.feature.book.classes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class BookClassesFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserViewModel {

    override fun invoke(): UserViewModel {
        return fragment.getSharedViewModel<UserViewModel>(qualifier, owner, parameters)
    }
}
