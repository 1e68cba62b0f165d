/*
 * Fetches the owner's information from the global settings service, keyed by the owner id
 * converted to Int.
 */
package com.weldaza.fma.feature.location.domain.interactor

import app.counter.GetOwnerId
import app.model2.CheckUserEntity
import repository.GlobalSettingsService

class CheckUserApi(
    private val globalSettingsService: GlobalSettingsService,
    private val getOwnerId: GetOwnerId,
) {
    suspend operator fun invoke(): CheckUserEntity =
        globalSettingsService.getOwnerInfo(getOwnerId().toInt())
}
