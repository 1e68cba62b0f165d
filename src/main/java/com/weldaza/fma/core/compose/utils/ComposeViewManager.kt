package com.weldaza.fma.core.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.weldaza.fma.core.compose.theme.AppTheme

/** Sets themed Compose content on a [ComposeView] that lives in a view-based screen. */
object ComposeViewManager {

    @JvmStatic
    fun setComposableContentForKotlin(composeView: ComposeView, content: @Composable () -> Unit) {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme(content)
        }
    }
}
