/*
 * Copies id and position from a remote Waitlisting into a WaitlistingEntity; the object delegates.
 */
package app.mapper

import app.model2.WaitlistingEntity
import com.weldaza.fma.core.data.remote.model.Waitlisting

internal fun Waitlisting.toWaitlistEntry(): WaitlistingEntity = WaitlistingEntity(
    id = this.id,
    position = this.position
)

object WaitlistMapper {
    fun toWaitlistEntry(waitlisting: Waitlisting): WaitlistingEntity = waitlisting.toWaitlistEntry()
}
