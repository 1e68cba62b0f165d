package app.model2

import android.os.Parcel
import android.os.Parcelable

sealed class ParcelableOption : Parcelable {
    object OptionA : ParcelableOption() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OptionA> = Creator()

        class Creator : Parcelable.Creator<OptionA> {
            override fun createFromParcel(parcel: Parcel): OptionA {
                parcel.readInt()    // consume the marker written by writeToParcel
                return OptionA
            }

            override fun newArray(size: Int): Array<OptionA?> {
                return arrayOfNulls(size)
            }
        }
    }

    object OptionB : ParcelableOption() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OptionB> = Creator()

        class Creator : Parcelable.Creator<OptionB> {
            override fun createFromParcel(parcel: Parcel): OptionB {
                parcel.readInt()    // consume the marker written by writeToParcel
                return OptionB
            }

            override fun newArray(size: Int): Array<OptionB?> {
                return arrayOfNulls(size)
            }
        }
    }

    object OptionC: ParcelableOption() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)

        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OptionC> = Creator()

        class Creator : Parcelable.Creator<OptionC> {
            override fun createFromParcel(parcel: Parcel): OptionC {
                parcel.readInt()    // consume the marker written by writeToParcel
                return OptionC
            }

            override fun newArray(size: Int): Array<OptionC?> {
                return arrayOfNulls(size)
            }
        }
    }
}
