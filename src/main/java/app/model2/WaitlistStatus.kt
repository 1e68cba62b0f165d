package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents possible user waitlist statuses.
 *
 * @property Waitlist User with this state is waiting in the waitlist queue
 */
sealed class WaitlistStatus : Parcelable {
    @Parcelize
    object Idle : WaitlistStatus()

    /**
     * The entity can be parcelled because WaitlistingEntity is itself Parcelable.
     */
    @Parcelize
    data class Waitlist(val entity: WaitlistingEntity) : WaitlistStatus()
}
