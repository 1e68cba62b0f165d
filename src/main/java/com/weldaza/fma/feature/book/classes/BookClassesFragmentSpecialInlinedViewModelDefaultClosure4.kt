/*
 * Supplies the BookClassesViewModel when called, resolving it through Koin's getViewModel on the
 * wrapped component with the given qualifier, owner supplier and optional parameter supplier.
 */
package com.weldaza.fma.feature.book.classes

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BookClassesFragmentSpecialInlinedViewModelDefaultClosure4(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner, private val parameters: (() -> ParametersHolder)?
) : () -> BookClassesViewModel {

    override fun invoke(): BookClassesViewModel {
        // Throws ClassCastException if the component is not a Fragment.
        return (callbacks as androidx.fragment.app.Fragment).getViewModel<BookClassesViewModel>(qualifier, owner, parameters)
    }
}
