/*
 * Resolves the shared UserViewModel through Koin for the given fragment, passing the optional
 * qualifier, owner supplier and parameters on unchanged; the owner supplier chooses which store
 * holds the instance.
 */
package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class ClassDetailFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The result is typed only as ViewModel, so callers must cast it back.
        return fragment.getSharedViewModel<UserViewModel>(qualifier, owner, parameters)
    }
}
