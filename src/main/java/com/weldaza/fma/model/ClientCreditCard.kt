/*
 * Holds a client's saved card details and billing address as nullable strings that can travel by
 * Java serialization or Android parceling. Parceling writes the nine fields in declaration order,
 * and the private Parcel constructor reads them back in that same order, so both lists must change
 * together. hasValidFields checks only the card fields, never the address ones.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ClientCreditCard(
    var cardType: String? = null,
    var lastFour: String? = null,
    var cardHolder: String? = null,
    var expMonth: String? = null,
    var expYear: String? = null,
    var address: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null
) : Serializable, Parcelable {

    /**
     * Reads strings by position, so this order must match writeToParcel exactly.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(lastFour)
        parcel.writeString(cardHolder)
        parcel.writeString(expMonth)
        parcel.writeString(expYear)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when each of the five card fields holds a character above space; for example, an
     * expYear of "  " fails, while a blank address still passes.
     */
    fun hasValidFields(): Boolean {

        return ((cardType?.trim { it <= ' ' }?.isNotEmpty() == true)
                && (lastFour?.trim { it <= ' ' }?.isNotEmpty() == true)
                && (cardHolder?.trim { it <= ' ' }?.isNotEmpty() == true)
                && (expMonth?.trim { it <= ' ' }?.isNotEmpty() == true)
                && (expYear?.trim { it <= ' ' }?.isNotEmpty() == true)
                )

    }

    /**
     * Named CREATOR so Android can locate it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<ClientCreditCard> {
        override fun createFromParcel(parcel: Parcel): ClientCreditCard = ClientCreditCard(parcel)

        override fun newArray(size: Int): Array<ClientCreditCard?> = arrayOfNulls(size)
    }
}
