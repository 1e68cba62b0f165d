/*
 * Represents a booking's cancellation option as one of three Parcelable singletons, so it can
 * travel in a Bundle or Intent and still compare by identity after unparceling. Each object writes
 * a single int marker, and its Creator reads that int back before returning the same object,
 * keeping the parcel position in step with what was written.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

sealed class ParcelableOption : Parcelable {
    object EarlyCancellable : ParcelableOption() {
        /**
         * The value 1 is the same for all three objects, so it does not tell them apart; the type
         * is chosen by whichever CREATOR the reader calls.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EarlyCancellable> = Creator()

        class Creator : Parcelable.Creator<EarlyCancellable> {
            override fun createFromParcel(parcel: Parcel): EarlyCancellable {
                parcel.readInt()    // consume the marker written by writeToParcel
                return EarlyCancellable
            }

            // Only sizes the array; every slot starts as null.
            override fun newArray(size: Int): Array<EarlyCancellable?> {
                return arrayOfNulls(size)
            }
        }
    }

    object LateCancellable : ParcelableOption() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LateCancellable> = Creator()

        class Creator : Parcelable.Creator<LateCancellable> {
            override fun createFromParcel(parcel: Parcel): LateCancellable {
                parcel.readInt()    // consume the marker written by writeToParcel
                return LateCancellable
            }

            override fun newArray(size: Int): Array<LateCancellable?> {
                return arrayOfNulls(size)
            }
        }
    }

    object NotCancellable: ParcelableOption() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NotCancellable> = Creator()

        class Creator : Parcelable.Creator<NotCancellable> {
            override fun createFromParcel(parcel: Parcel): NotCancellable {
                parcel.readInt()    // consume the marker written by writeToParcel
                return NotCancellable
            }

            override fun newArray(size: Int): Array<NotCancellable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
