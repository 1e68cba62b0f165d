/*
 * Resolves a ClassDetailViewModel through Koin for the given component, passing the optional
 * qualifier, owner supplier and parameters on unchanged, so the owner supplier decides which store
 * holds the instance.
 */
package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class ClassDetailFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // Casting to Fragment throws ClassCastException for any other component; the result is
        // typed only as ViewModel.
        return (callbacks as androidx.fragment.app.Fragment).getViewModel<ClassDetailViewModel>(qualifier, owner, parameters)
    }
}
