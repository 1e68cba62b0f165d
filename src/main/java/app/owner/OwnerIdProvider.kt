package app.owner

import app.counter.GetOwnerId
import app.prefs3.CounterStore
import ee.AppEnvironment

/** Provides the stored owner id, or the build's owner id when none is stored (-1). */
class OwnerIdProvider(
    private val ownerIdStorage: CounterStore
) : GetOwnerId {

    override fun invoke(param: Unit?): Int {
        val ownerId = ownerIdStorage.getCount()
        // -1 means no owner id is stored, so the build's owner id is returned instead.
        return if (ownerId != -1) {
            ownerId
        } else {
            AppEnvironment.getOwnerId().toInt()
        }
    }
}
