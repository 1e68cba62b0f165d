/*
 * Wraps a user id string in a Parcelable value type. Companion helpers turn nullable ids or
 * strings into a non-null id by falling back to one shared EMPTY instance. Parceling writes only
 * the string, and Creator rebuilds the id from it.
 */
package com.weldaza.fma.feature.authentication.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class IdentityUserId(val value: String) : Parcelable {

    /**
     * Returns the raw value, so string templates and logs show the bare id instead of the
     * data-class form.
     */
    override fun toString(): String = value

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityUserId> = IdentityUserId.Creator()

        // Shared instance returned for missing ids
        private val EMPTY = IdentityUserId("")

        val String.id get() = IdentityUserId(this)

        fun empty(): IdentityUserId = EMPTY

        /**
         * orEmpty, orDefault and from(IdentityUserId?) all behave the same: null becomes the
         * shared EMPTY instance.
         */
        val IdentityUserId?.orEmpty get() = this ?: empty()

        fun orEmpty(userId: IdentityUserId?): IdentityUserId = userId ?: empty()

        fun orDefault(userId: IdentityUserId?): IdentityUserId = userId ?: empty()

        fun from(value: String): IdentityUserId = IdentityUserId(value)

        fun from(userId: IdentityUserId?): IdentityUserId = userId ?: empty()

        @JvmStatic
        fun fromString(value: String?): IdentityUserId = value?.let(::IdentityUserId) ?: empty()
    }

    class Creator : Parcelable.Creator<IdentityUserId> {
        /**
         * The !! throws on a null string, which writeToParcel never writes because value is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = IdentityUserId(parcel.readString()!!)

        override fun newArray(size: Int): Array<IdentityUserId?> = arrayOfNulls(size)
    }
}
