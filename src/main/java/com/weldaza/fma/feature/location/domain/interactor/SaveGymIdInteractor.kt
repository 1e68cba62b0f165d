/*
 * Writes a gym id into a timestamp store; invoke just forwards to saveGymId, so both entry points
 * store the same value.
 */
package com.weldaza.fma.feature.location.domain.interactor

import app.model2.Mapper
import app.prefs3.TimestampStore

class SaveGymIdInteractor(
  private val gymIdStorage: TimestampStore
) : Mapper<Long?, Unit> {
  fun saveGymId(gymId: Long?) {
    // Stores -1 when no gym id is given
    gymIdStorage.setTimestamp(gymId ?: -1)
  }

  override operator fun invoke(gymId: Long?) {
    saveGymId(gymId)
  }
}
