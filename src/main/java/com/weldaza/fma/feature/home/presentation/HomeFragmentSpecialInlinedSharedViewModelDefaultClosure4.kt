/*
 * Fetches the LocationQuickPickerViewModel from Koin, scoped by default to the fragment's host
 * activity rather than the fragment.
 */
package com.weldaza.fma.feature.home.presentation

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.androidx.viewmodel.ViewModelOwner

import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel

/**
 * Delegate for injecting [LocationQuickPickerViewModel].
 */
class HomeFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: (() -> ViewModelOwner)?,
    private val parameters: ParametersDefinition?,
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    // Qualifier and parameters go to Koin unchanged; without an owner the host activity supplies
    // the store, so the view model lives as long as that activity's store.
    return fragment.getSharedViewModel<LocationQuickPickerViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity()) }, parameters)
  }
}
