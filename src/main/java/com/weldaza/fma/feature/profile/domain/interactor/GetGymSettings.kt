/*
 * Exposes the selected gym's settings in two forms: a Flow that maps each emitted gym info to its
 * settings, and a suspending one-shot read of the same settings.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.UseCase
import app.model2.WapLocationSettingsEntity
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetGymSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo
) : UseCase<Unit, WapLocationSettingsEntity> {
    override fun invoke(param: Unit?): Flow<WapLocationSettingsEntity> = getSelectedGymInfo().map { it.settings }
    suspend fun asSuspending() = getSelectedGymInfo.asSuspending().settings
}
