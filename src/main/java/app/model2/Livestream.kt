/*
 * Describes how a class is delivered: Unspecified, or one of two online kinds that each carry a
 * livestream URL. Every variant is Parcelable.
 */
package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Livestream : Parcelable {
    @Parcelize
    object Unspecified : Livestream()

    sealed class Online : Livestream() {
        abstract val livestreamUrl: String
    }

    @Parcelize
    class MindbodyLivestream(override val livestreamUrl: String) : Online()

    @Parcelize
    class OtherLivestream(override val livestreamUrl: String) : Online()
}
