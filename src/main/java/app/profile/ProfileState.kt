/*
 * Callers branch on three cases: a loaded profile, no profile, or an error that carries its
 * throwable.
 */
package app.profile

import com.weldaza.fma.feature.profile.domain.SubscriberClientProfileEntity

/** Availability of the subscriber client profile. */
sealed class ProfileState {
    data class Available(val profile: SubscriberClientProfileEntity) : ProfileState()
    object Unavailable : ProfileState()
    data class Error(val throwable: Throwable) : ProfileState()
}
