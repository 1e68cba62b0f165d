/*
 * Carries the perk array and user entity handed to the redeem screen. toBundle writes them under
 * the keys "perks" and "userEntity", and fromBundle reads them back from the same keys, so the two
 * methods must keep those keys in step. fromBundle throws IllegalArgumentException when either key
 * is absent or holds null.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.PKVEntity
import com.weldaza.fma.model.Perk
import java.io.Serializable

/**
 * Navigation arguments for the Perkville redeem destination.
 */
class PerkvilleRedeemFragmentArgs(
    val perks: Array<Perk>,
    val userEntity: PKVEntity,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelableArray("perks", perks)
        // userEntity is stored as a Serializable, so fromBundle reads it back with the untyped get
        // and a cast.
        putSerializable("userEntity", userEntity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerkvilleRedeemFragmentArgs) return false
        return perks == other.perks && userEntity == other.userEntity
    }

    override fun hashCode(): Int {
        var result = perks.contentHashCode()
        result = 31 * result + userEntity.hashCode()
        return result
    }

    override fun toString(): String =
        "PerkvilleRedeemFragmentArgs(perks=${perks.contentToString()}, userEntity=$userEntity)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PerkvilleRedeemFragmentArgs {
            // The bundle is pointed at this class's class loader so that the Perk parcelables
            // inside it can be unmarshalled.
            bundle.classLoader = PerkvilleRedeemFragmentArgs::class.java.classLoader
            val perks: Array<Perk>?
            if (bundle.containsKey("perks")) {
                // Each Parcelable element is cast to Perk, so a stored element of another type
                // fails here with ClassCastException. A missing array becomes null, which
                // requireNotNull rejects.
                perks = bundle.getParcelableArray("perks")?.map { it as Perk }?.toTypedArray()
                requireNotNull(perks) { "Argument \"perks\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"perks\" is missing and does not have an android:defaultValue")
            }
            val userEntity: PKVEntity?
            if (bundle.containsKey("userEntity")) {
                // Since toBundle stores the entity as Serializable, this check passes and the
                // value is read back with the untyped get.
                if (Parcelable::class.java.isAssignableFrom(PKVEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(PKVEntity::class.java)
                ) {
                    @Suppress("DEPRECATION")
                    userEntity = bundle.get("userEntity") as PKVEntity?
                } else {
                    throw UnsupportedOperationException(
                        PKVEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                requireNotNull(userEntity) { "Argument \"userEntity\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"userEntity\" is missing and does not have an android:defaultValue")
            }
            return PerkvilleRedeemFragmentArgs(perks, userEntity)
        }
    }
}
