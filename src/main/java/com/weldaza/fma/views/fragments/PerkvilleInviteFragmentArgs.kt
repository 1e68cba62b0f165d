/*
 * Writes the perks into a Bundle under "perks" and reads them back. toBundle and fromBundle must
 * use the same key.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weldaza.fma.model.Perk

/**
 * Navigation arguments for the Perkville invite destination: the studio's perks, among them the referral perk.
 */
class PerkvilleInviteFragmentArgs(
    val perks: Array<Perk>,
) : NavArgs {

    /**
     * Stored as a parcelable array, so Perk has to be Parcelable.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelableArray("perks", perks) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PerkvilleInviteFragmentArgs {
            bundle.classLoader = PerkvilleInviteFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("perks")) {
                throw IllegalArgumentException("Required argument \"perks\" is missing and does not have an android:defaultValue")
            }
            // The bundle returns the array as plain Parcelable items, so each one is cast to Perk
            // and a new typed array is built; an element of any other type throws
            // ClassCastException.
            val perks = bundle.getParcelableArray("perks")?.map { it as Perk }?.toTypedArray()
            // A key that is present but holds null throws, just as a missing key does.
            requireNotNull(perks) { "Argument \"perks\" is marked as non-null but was passed a null value." }
            return PerkvilleInviteFragmentArgs(perks)
        }
    }
}
