/*
 * Builds GetProfileEditorStateInteractor around the PendingProfileUpdateRepository binding, which
 * ProfileModuleProfileModuleClosure1x79 builds from the update and waiver upload interactors.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateRepository
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileEditorStateInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x80 :
    Function2<Scope, ParametersHolder, GetProfileEditorStateInteractor> {
    /**
     * When that binding comes from 1x79, resolving this interactor also resolves both of those
     * interactors.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetProfileEditorStateInteractor(
        subscriberClientProfilePendingUpdateRepository = scope.get<PendingProfileUpdateRepository>()
    )
}
