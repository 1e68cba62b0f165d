/*
 * Wraps a subscriber client id in a parcelable value type, with factories from String, Int and
 * Long and helpers for null ids.
 */
package com.weldaza.fma.core.domain

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class SubscriberClientId(val value: String) : Parcelable {

    /**
     * Integer.parseInt throws NumberFormatException when the value is not a valid Int, for example
     * "abc" or "3000000000".
     */
    fun toInt(): Int = Integer.parseInt(value)

    override fun toString(): String {
        return value
    }

    companion object {
        val empty: SubscriberClientId = SubscriberClientId("")

        fun Int.fromInt() = SubscriberClientId("$this")

        fun String.fromString() = SubscriberClientId(this)

        fun SubscriberClientId?.orEmpty(): SubscriberClientId = this ?: SubscriberClientId.empty

        fun of(value: String) = SubscriberClientId(value)

        fun of(value: Int) = SubscriberClientId(value.toString())

        fun of(value: Long) = SubscriberClientId(value.toString())

        /**
         * Each from overload builds the same value as the matching of overload, so from(42) equals
         * of("42").
         */
        fun from(value: String) = SubscriberClientId(value)

        fun from(value: Int) = SubscriberClientId(value.toString())

        fun from(value: Long) = SubscriberClientId(value.toString())

        /**
         * A null id yields an empty string, never null.
         */
        fun asString(id: SubscriberClientId?): String = id?.value.orEmpty()

        fun orDefault(id: SubscriberClientId?): SubscriberClientId = id ?: empty
    }
}
