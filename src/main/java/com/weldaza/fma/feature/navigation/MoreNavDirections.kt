/*
 * Creates the `NavDirections` for each More tab menu entry. Most are action-only with no
 * arguments. The authentication and "What's hot" directions are data classes that build their
 * argument bundle freshly on every read of `arguments`. Navigating with any of them needs the
 * matching action id to be reachable from the current destination.
 */
package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.properrideshop.R
import java.io.Serializable

/**
 * Destinations reached from the More tab menu.
 */
object MoreNavDirections {

    /**
     * The arguments come from `AuthenticationActivityArgs`, so the start mode is stored under
     * whatever key that class uses.
     */
    private data class ToAuthentication(val launchMode: AuthenticationActivity.StartMode) : NavDirections {
        override val actionId: Int = R.id.action_moreFragment_to_authenticationActivity
        override val arguments: Bundle
            get() = AuthenticationActivityArgs(launchMode).toBundle()
    }

    /**
     * Carries the promo group and region under the keys "promoGroup" and "region", which the
     * receiving screen must read.
     */
    private data class ToWhatsHot(val promoGroup: WapPromoGroupEntity, val region: String) : NavDirections {
        override val actionId: Int = R.id.action_moreFragment_to_promosPagerActivity
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check inspects the declared entity class, not the instance. It chooses the
                // Parcelable put when that class implements `Parcelable`, and otherwise casts to
                // `Serializable`, which throws `ClassCastException` if the entity is neither.
                if (Parcelable::class.java.isAssignableFrom(WapPromoGroupEntity::class.java)) {
                    putParcelable("promoGroup", promoGroup as Parcelable)
                } else {
                    putSerializable("promoGroup", promoGroup as Serializable)
                }
                putString("region", region)
            }
    }

    /**
     * Wraps the start mode so it is put into the bundle only when the arguments are read.
     */
    fun toAuthentication(launchMode: AuthenticationActivity.StartMode): NavDirections = ToAuthentication(launchMode)

    /**
     * Action-only directions, like those below, navigate with an empty argument bundle.
     */
    fun toUserBarcode(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_userBarcodeFragment)

    fun toWhatsHot(promoGroup: WapPromoGroupEntity, region: String): NavDirections = ToWhatsHot(promoGroup, region)

    fun toBuy(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_categoriesFragment)

    fun toPerkville(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_perkvilleHomeFragment)

    fun toReviews(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_reviewsFragment)

    fun toLocationInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_locationInfoFragment)

    fun toNotifications(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_notificationFragment)

    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsFragment)
}
