package com.weldaza.fma.feature.home.presentation

import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt

/**
 * Delegate for injecting [UserViewModel].
 */
class HomeFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<*>?,
    private val parameters: Function0<*>?,
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    return FragmentExtKt.a(
        fragment,
        qualifier,
        UserViewModel::class,
        owner,
        parameters,
    )
  }
}
