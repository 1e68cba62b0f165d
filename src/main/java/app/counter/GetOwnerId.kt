package app.counter

import app.model2.Mapper

interface GetOwnerId : Mapper<Unit, Int> {
    /** The current count. */
    fun toCount(): Int = invoke(Unit)
}
