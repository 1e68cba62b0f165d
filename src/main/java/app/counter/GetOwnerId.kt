package app.counter

import app.model2.Mapper

/**
 * ownerId() is shorthand for invoke(Unit), so no input is needed.
 */
interface GetOwnerId : Mapper<Unit, Int> {
    /** The stored owner id. */
    fun ownerId(): Int = invoke(Unit)
}
