/*
 * Back action: pops the fragment's navigation back stack through popBackStackOrFinish, passing the
 * fragment's activity, which is null when detached.
 */
package com.weldaza.fma.feature.book

import androidx.navigation.fragment.findNavController
import com.weldaza.fma.feature.common.navigation.popBackStackOrFinish

internal class AppointmentDetailFragmentOnCreateViewClosure3x1x1x3x1(private val fragment: AppointmentDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStackOrFinish(fragment.activity)
    }
}
