/*
 * Gets global settings for the current owner, either once through the suspending fetchLocation or
 * as a Flow through invoke; both convert the owner id with toInt first.
 */
package com.weldaza.fma.feature.location.domain.interactor

import app.counter.GetOwnerId
import kotlinx.coroutines.flow.Flow
import app.model2.Mapper
import app.model2.WapGlobalSettings2
import repository.GlobalSettingsService

class LocationInteractor(
  private val locationRepository: GlobalSettingsService,
  private val ownerIdProvider: GetOwnerId
) : Mapper<Unit?, Flow<WapGlobalSettings2>> {

  suspend fun fetchLocation(): WapGlobalSettings2 = locationRepository.getGlobalSettingsSuspend(ownerIdProvider().toInt())

  /**
   * The parameter is never read, and the owner id is fetched again on each call.
   */
  override operator fun invoke(@Suppress("UNUSED_PARAMETER") param: Unit?): Flow<WapGlobalSettings2> {
    return locationRepository.getGlobalSettings(ownerIdProvider().toInt())
  }
}
