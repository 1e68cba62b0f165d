/*
 * Fetches the HomeViewModel scoped to the fragment itself rather than to its activity.
 */
package com.weldaza.fma.feature.home.presentation

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.androidx.viewmodel.ViewModelOwner
import androidx.fragment.app.Fragment

import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.HomeViewModel

/**
 * Delegate for injecting [HomeViewModel].
 */
class HomeFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: (() -> ViewModelOwner)?,
    private val parameters: ParametersDefinition?,
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    // The callbacks must be a Fragment; anything else throws ClassCastException.
    val fragment = callbacks as Fragment
    // Without an owner the fragment supplies both store and saved-state registry, so the view
    // model survives configuration changes but is not shared with sibling fragments.
    return fragment.getViewModel<HomeViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment, fragment) }, parameters)
  }
}
