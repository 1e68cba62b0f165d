package com.weldaza.fma.feature.home.presentation

import androidx.compose.runtime.Composable
import databinding.HomeBinding
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.fma.feature.home.presentation.viewmodel.HomeViewModel

/**
 * Used to display content for the [HomeFragment] on "View.onCreateView()"
 * It shows a themed button that calls [HomeViewModel.showCancel] on the binding's model.
 */
internal class HomeFragmentOnCreateViewClosure1x3(private val binding: HomeBinding) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme {
            // The model is cast at each tap, not during composition; a null or non-HomeViewModel
            // model throws then.
            BrandButton(
                onClick = { (binding.model as HomeViewModel).showCancel() },
                content = homeButtonContent()
            )
        }
    }

}
