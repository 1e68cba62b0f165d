/*
 * Reads the "ownerId" entry from a string map and saves it as an integer in the counter store.
 */
package com.weldaza.fma.feature.splash.domain.interactor

import logging.Logger
import app.model2.Mapper
import app.prefs3.CounterStore

class OwnerIdUpdater(
    private val ownerIdStorage: CounterStore
) : Mapper<Map<String, String>?, Unit> {

    override fun invoke(param: Map<String, String>?) {
        // A null map or a missing key returns without writing anything.
        val ownerId = param?.get("ownerId") ?: return
        Logger.debug("Updating Owner ID with $ownerId")
        // A value that is not a valid integer makes toInt throw NumberFormatException.
        ownerIdStorage.setCount(ownerId.toInt())
    }

    companion object
}
