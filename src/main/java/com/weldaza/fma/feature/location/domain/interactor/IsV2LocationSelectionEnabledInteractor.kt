/*
 * Reads a Boolean remote-config flag that says whether the second location-selection flow is on;
 * both invoke and execute repeat this lookup on every call.
 */
package com.weldaza.fma.feature.location.domain.interactor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.getRemoteConfigValue
import app.model2.Mapper

class IsV2LocationSelectionEnabledInteractor(
  private val firebaseRemoteConfig: FirebaseRemoteConfig
) : Mapper<Unit?, Boolean> {
  private fun isV2LocationSelectionEnabled(): Boolean {
    val remoteconfigFlag = "android_enable_v2_location_selection"
    return firebaseRemoteConfig.getRemoteConfigValue(remoteconfigFlag).asBoolean()
  }

  /**
   * The parameter is never read, so null and Unit give the same result.
   */
  override operator fun invoke(@Suppress("UNUSED_PARAMETER") param: Unit?): Boolean {
    return isV2LocationSelectionEnabled()
  }

  fun execute(): Boolean = isV2LocationSelectionEnabled()
}
