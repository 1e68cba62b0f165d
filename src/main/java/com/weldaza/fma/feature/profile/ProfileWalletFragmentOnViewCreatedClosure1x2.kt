package com.weldaza.fma.feature.profile

import android.view.View
import app.binding.ProfileWalletBinding

/**
 * Hides the purchase list and shows the refresh indicator while loading.
 */
internal class ProfileWalletFragmentOnViewCreatedClosure1x2(
    private val binding: ProfileWalletBinding,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) = setLoading(isLoading)

    private fun setLoading(isLoading: Boolean) {
        // GONE frees the list's space, and the list and refresh indicator always take opposite
        // states.
        binding.purchaseList.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.swipeRefreshLayout.isRefreshing = isLoading
    }
}
