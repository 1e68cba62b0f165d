package com.weldaza.fma.feature.book

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function0

// Book view model provider
class BookFragmentSpecialInlinedViewModelDefaultClosure2(private val callbacks: ComponentCallbacks,
                                  private val qualifier: Qualifier?,
                                  private val owner: (() -> ViewModelOwner)?,
                                  private val parameters: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return org.koin.androidx.viewmodel.ext.android.a_2.a(
            callbacks,
            qualifier,
            BookViewModel::class,
            owner,
            parameters
        )
    }
}
