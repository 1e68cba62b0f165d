package com.weldaza.fma.feature.buy

import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import org.koin.androidx.viewmodel.ext.android.a

/**
 * Obtain the shared instance of [UserViewModel] ViewModel.
 */
class CategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: qm.a_2?,
    private val owner: () -> gm.a_2,
    private val parameters: Function0<*>?
) : () -> UserViewModel {
    override fun invoke(): UserViewModel =
        fragment.a(qualifier, UserViewModel::class, owner, parameters)
}
