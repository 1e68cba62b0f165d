/*
 * Supplies a CalendarViewModel whenever the function is called, by resolving it through Koin's
 * getViewModel on the wrapped component with the stored qualifier, owner supplier and optional
 * parameters.
 */
package com.weldaza.fma.feature.book.classes

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.common.composables.CalendarViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BookClassesFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> CalendarViewModel {

    override fun invoke(): CalendarViewModel {
        // The cast throws ClassCastException when the component is not a Fragment.
        return (callbacks as androidx.fragment.app.Fragment).getViewModel<CalendarViewModel>(qualifier, owner, parameters)
    }
}
