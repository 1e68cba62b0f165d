/*
 * Wraps a Long in a Parcelable value type that is compared and hashed by the number alone, so two
 * instances holding 5 are equal. The companion offers several equivalent factories and extension
 * converters and a shared zero instance. It also holds the CREATOR, which rebuilds a value from
 * the single long written by writeToParcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class LongValue(val value: Long) : Parcelable {
    companion object {
        private val ZERO = LongValue(0L)

        fun Int.fromInt() = LongValue(toLong())

        fun Long.fromLong() = LongValue(this)

        /**
         * Parses with toLong, so "42" gives 42 and non-numeric text such as "12a" throws
         * NumberFormatException, as do the other String factories.
         */
        fun String.fromString() = LongValue(toLong())

        fun zero() = ZERO

        fun of(value: Long) = LongValue(value)

        fun of(value: Int) = LongValue(value.toLong())

        fun of(value: String) = LongValue(value.toLong())

        fun from(value: Long) = LongValue(value)

        fun from(value: String) = LongValue(value.toLong())

        fun fromNullable(value: Long?): LongValue? = value?.let { LongValue(it) }

        fun LongValue?.orZero() = this ?: zero()

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LongValue> = object : Parcelable.Creator<LongValue> {
            override fun createFromParcel(parcel: Parcel): LongValue {
                return LongValue(parcel.readLong())
            }

            override fun newArray(size: Int): Array<LongValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    fun toInt() = value.toInt()

    fun formatValue(): String {
        return value.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LongValue) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }
}
