/*
 * Supplies the navigation action from the redeem screen to the vouchers screen, which carries no
 * arguments and so is built from its action id alone.
 */
package com.weldaza.fma.views.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R

class PerkvilleRedeemFragmentDirections {
    companion object {
        fun actionPerkvilleRedeemFragmentToPerkvilleVouchersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_perkvilleRedeemFragment_to_perkvilleVouchersFragment)
    }
}
