package com.weldaza.fma.feature.home.presentation

import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.a_2

/**
 * Delegate for injecting [HomeViewModel].
 */
class HomeFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<*>?,
    private val parameters: Function0<*>?,
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    return a_2.a(
        callbacks,
        qualifier,
        HomeViewModel::class,
        owner,
        parameters,
    )
  }
}
