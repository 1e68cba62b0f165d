/*
 * Provider of BookViewModel through Koin's fragment-scoped lookup, with the optional qualifier,
 * owner factory and parameters passed through.
 */
package com.weldaza.fma.feature.book

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

// Book view model provider
class BookFragmentSpecialInlinedViewModelDefaultClosure2(private val callbacks: ComponentCallbacks,
                                  private val qualifier: Qualifier?,
                                  private val owner: (() -> ViewModelOwner)?,
                                  private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // A hard cast means the callbacks must be a Fragment. Unlike the shared providers, the
        // fallback owner is this fragment, so the view model lives with the fragment rather than
        // the activity.
        val fragment = callbacks as androidx.fragment.app.Fragment
        return fragment.getViewModel<BookViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment) }, parameters)
    }
}
