/*
 * Obtains the LoginViewModel on demand through Koin, with the owner factory choosing which store
 * holds it.
 */
package com.weldaza.fma.feature.login

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginFragmentSpecialInlinedViewModelDefaultClosure2(
    private val thisRef: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : (() -> LoginViewModel) {
    override fun invoke(): LoginViewModel {
        // The component must be a Fragment, or the cast throws ClassCastException. The store comes
        // from owner, not necessarily this fragment.
        return (thisRef as androidx.fragment.app.Fragment).getViewModel<LoginViewModel>(qualifier, owner, parameters)
    }
}
