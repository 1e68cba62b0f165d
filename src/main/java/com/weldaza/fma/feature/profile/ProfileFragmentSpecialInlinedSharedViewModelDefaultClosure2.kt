/*
 * Resolves UserViewModel through Koin's shared-view-model lookup, forwarding the qualifier, owner
 * supplier and parameter definition it was built with.
 */
package com.weldaza.fma.feature.profile

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder

public class ProfileFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    /**
     * The store comes from owner at call time, so with an activity-backed owner every fragment of
     * that activity asking with the same qualifier gets one instance; a null qualifier selects the
     * unqualified definition.
     */
    override fun invoke(): ViewModel =
        fragment.getSharedViewModel<UserViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters,
        )
}
