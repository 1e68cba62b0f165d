package com.weldaza.fma.feature.buy

import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import org.koin.androidx.viewmodel.ext.android.a

class CategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: qm.a_2?,
    private val owner: () -> gm.a_2,
    private val parameters: Function0<*>?
) : () -> LocationQuickPickerViewModel {
    override fun invoke(): LocationQuickPickerViewModel =
        fragment.a(qualifier, LocationQuickPickerViewModel::class, owner, parameters)
}
