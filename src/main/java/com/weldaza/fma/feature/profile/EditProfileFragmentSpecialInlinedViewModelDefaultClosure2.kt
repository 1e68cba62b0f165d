/*
 * Resolves an EditSubscriberClientProfileViewModel through Koin's getViewModel each time it is
 * invoked. It forwards the stored qualifier, owner producer and optional parameters unchanged, so
 * callers receive the result typed only as ViewModel.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class EditProfileFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ViewModel> {
    /**
     * The cast throws ClassCastException unless owner is a Fragment; ownerProducer is handed over
     * as a function, not called here.
     */
    override fun invoke(): ViewModel = (owner as androidx.fragment.app.Fragment).getViewModel<EditSubscriberClientProfileViewModel>(
        qualifier = qualifier,
        owner = ownerProducer,
        parameters = parameters,
    )
}
