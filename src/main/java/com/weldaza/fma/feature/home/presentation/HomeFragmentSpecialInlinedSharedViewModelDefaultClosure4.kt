package com.weldaza.fma.feature.home.presentation

import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt

/**
 * Delegate for injecting [LocationQuickPickerViewModel].
 */
class HomeFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<*>?,
    private val parameters: Function0<*>?,
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    return FragmentExtKt.a(
        fragment,
        qualifier,
        LocationQuickPickerViewModel::class,
        owner,
        parameters,
    )
  }
}
