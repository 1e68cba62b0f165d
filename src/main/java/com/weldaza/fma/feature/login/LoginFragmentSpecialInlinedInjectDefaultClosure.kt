/*
 * Resolves FrictionlessLoginFlag on demand from the Koin container reached through the given
 * Android component.
 */
package com.weldaza.fma.feature.login

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.authentication.domain.interactor.FrictionlessLoginFlag
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginFragmentSpecialInlinedInjectDefaultClosure(
    private val thisRef: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> FrictionlessLoginFlag) {
    override fun invoke(): FrictionlessLoginFlag {
        // The qualifier and the optional parameter factory pass straight to Koin. The definition's
        // scope decides whether repeated calls share an instance.
        return thisRef.getKoin().get(FrictionlessLoginFlag::class, qualifier, parameters)
    }
}
