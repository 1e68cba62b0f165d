/*
 * Rebuilds the promo pager's navigation arguments from a Bundle. It requires both a promo group
 * and a region string. A missing key or a null value throws IllegalArgumentException rather than
 * falling back to a default.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import java.io.Serializable

data class PromosPagerActivityArgs(
    val promoGroup: WapPromoGroupEntity,
    val region: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromosPagerActivityArgs {
            // Points the bundle at this class's loader so the stored promo group object can be
            // restored when it is read.
            bundle.classLoader = PromosPagerActivityArgs::class.java.classLoader
            if (!bundle.containsKey("promoGroup")) {
                throw IllegalArgumentException("Required argument \"promoGroup\" is missing and does not have an android:defaultValue")
            }
            // A runtime guard because the promo group is read as an untyped bundle value; a type
            // that is neither Parcelable nor Serializable throws here before any read.
            if (!Parcelable::class.java.isAssignableFrom(WapPromoGroupEntity::class.java) && !Serializable::class.java.isAssignableFrom(WapPromoGroupEntity::class.java)) {
                throw UnsupportedOperationException(WapPromoGroupEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null still throws, so containsKey alone does not
            // make the argument valid.
            val promoGroup = bundle.get("promoGroup") as WapPromoGroupEntity?
                    ?: throw IllegalArgumentException("Argument \"promoGroup\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("region")) {
                throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
            }
            // Region follows the same rule: present and non-null.
            val region = bundle.getString("region")
                    ?: throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
            return PromosPagerActivityArgs(promoGroup, region)
        }
    }
}
