/*
 * Wraps an integer-like ID as its decimal string so it can travel through a Parcel. The companion
 * builds instances from an Int, Long or String and supplies a shared zero for null fallbacks.
 * Parceling writes and reads only the string, so any value, numeric or not, round-trips unchanged.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

// NumericId represents IDs that are essentially integers, kept as strings in a parcelable form.
data class NumericId(val value: String) : Parcelable {

    /**
     * Parses on every call, so a value that is not numeric or does not fit an Int throws
     * NumberFormatException. For example, "3000000000" fails here but passes toLong.
     */
    fun toInt(): Int = value.toInt()

    fun toLong(): Long = value.toLong()

    /**
     * Does the same parse as toLong, redone on each read rather than stored.
     */
    val longValue: Long
        get() = value.toLong()

    override fun toString(): String = value

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The default method of creating NumericIds.
     */
    companion object Factory {
        /**
         * One shared instance is returned by zero, orDefault and orZero. Equality is by value, so
         * it also equals any other NumericId("0").
         */
        private val ZERO = NumericId("0")

        fun Int.fromInt() = NumericId(this.toString())

        fun Long.fromLong() = NumericId(this.toString())

        fun String.fromString() = NumericId(this)

        fun zero() = ZERO

        fun of(value: Long) = NumericId(value.toString())

        fun of(value: Int) = NumericId(value.toString())

        fun of(value: String) = NumericId(value)

        fun from(value: Long) = NumericId(value.toString())

        fun from(value: Int) = NumericId(value.toString())

        fun from(value: String) = NumericId(value)

        fun orDefault(id: NumericId?) = id ?: zero()

        /**
         * Returns this value if not null, or the zero NumericId otherwise
         */
        fun NumericId?.orZero() =
            this ?: zero()

        @JvmField
        val CREATOR: Parcelable.Creator<NumericId> = object : Parcelable.Creator<NumericId> {
            override fun createFromParcel(parcel: Parcel): NumericId {
                // Reads back the single string that writeToParcel wrote; a null there throws at
                // the non-null assertion.
                return NumericId(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NumericId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
