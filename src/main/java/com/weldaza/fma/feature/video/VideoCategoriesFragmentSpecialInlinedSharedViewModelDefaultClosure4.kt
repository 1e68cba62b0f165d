/*
 * Creates or fetches LocationQuickPickerViewModel in the store of the supplied owner. A Koin
 * factory is given the owner supplier, qualifier, optional parameters and root scope, so the
 * instance is shared by everything that shares that owner.
 */
package com.weldaza.fma.feature.video

import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class VideoCategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * ViewModelProvider keys the instance by class, so repeated calls against one store return the
     * same LocationQuickPickerViewModel instead of building a new one.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        ViewModelProvider(
            owner().storeOwner,
            getViewModelFactory(owner, LocationQuickPickerViewModel::class, qualifier, parameters, null, fragment.getKoin().scopeRegistry.rootScope),
        )[LocationQuickPickerViewModel::class.java]
}
