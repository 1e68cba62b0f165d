/*
 * Wraps a check-in id string in a parcelable value type so it can travel in Android bundles and
 * compare by value.
 */
package com.weldaza.fma.core.domain

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class SubscriberClientCheckInId(val value: String) : Parcelable {

    /**
     * Returns the bare value, so string templates and logs show the id itself instead of the data
     * class form.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        val empty: SubscriberClientCheckInId = SubscriberClientCheckInId("")

        fun String.fromString() = SubscriberClientCheckInId(this)

        fun SubscriberClientCheckInId?.orEmpty(): SubscriberClientCheckInId = this ?: SubscriberClientCheckInId.empty

        fun of(value: String) = SubscriberClientCheckInId(value)

        fun of(value: Long) = SubscriberClientCheckInId(value.toString())
    }
}
