/*
 * Resolves BookFilterViewModel via Koin's getSharedViewModel with the given qualifier, owner and
 * parameters. The duration, capacity and substitute flags that the class list reads therefore come
 * from the instance stored under that owner.
 */
package com.weldaza.fma.feature.book.classes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BookClassesFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> BookFilterViewModel {

    override fun invoke(): BookFilterViewModel {
        return fragment.getSharedViewModel<BookFilterViewModel>(qualifier, owner, parameters)
    }
}
