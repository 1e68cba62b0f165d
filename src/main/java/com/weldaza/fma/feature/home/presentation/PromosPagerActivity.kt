/*
 * Activity for the promo pager. It reads its nav args and its Koin-provided view model, tells the
 * view model which promo group to open, and then renders the Compose UI inside the app theme.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.navArgs
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.home.presentation.viewmodel.PromosPagerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Screen showing a horizontal list (pager) of promos. */
class PromosPagerActivity : BmaAppCompatActivity() {
    internal val viewModel: PromosPagerViewModel by viewModel()
    internal val navArgs: PromosPagerActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the pending group is already in place when the first
        // composition reads the view model.
        viewModel.setPendingGroupId(navArgs.promoGroup.id.toLong())
        setContent { AppTheme { PromosPagerActivityOnCreateClosure1x1(this)() } }
    }
}
