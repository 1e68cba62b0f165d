package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function0
import qm.a_2

// Book view model provider
class BookFragmentSpecialInlinedViewModelDefaultClosure2(private val callbacks: ComponentCallbacks,
                                  private val qualifier: a_2?,
                                  private val owner: (() -> gm.a_2)?,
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
