/*
 * Material top app bar pieces: a title bar with an optional back arrow and caller-supplied action
 * icons, tagged for UI tests, plus lowercase wrappers that forward to the same composables with
 * renamed and reordered parameters.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag

@Composable
fun ActionButton(
    action: () -> Unit,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    IconButton(onClick = action, modifier = modifier) {
        // Tinted with onPrimary, which contrasts with the Material TopAppBar's default primary
        // background.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = MaterialTheme.colors.onPrimary,
        )
    }
}

@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigateBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Test tags on the bar, title and back button let UI tests find each part; the caller's
    // modifier is extended rather than replaced.
    TopAppBar(
        title = { Text(text = title, modifier = Modifier.testTag("topbar_title")) },
        modifier = modifier.testTag("page_topbar"),
        navigationIcon = navigateBack?.let {
            {
                IconButton(
                    onClick = it,
                    modifier = Modifier
                        .testTag("topbar_back_navigation"),
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = actions,
    )
}

/** Top bar with a title, an optional back action and trailing action buttons. */
@Composable
fun topBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Maps onBack to navigateBack; every other argument passes through unchanged.
    TopBar(modifier = modifier, title = title, navigateBack = onBack, actions = actions)
}

/** Icon button for the top bar's actions. */
@Composable
fun actionButton(
    icon: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Takes onClick last so callers can pass it as a trailing lambda.
    ActionButton(action = onClick, icon = icon, modifier = modifier, contentDescription = contentDescription)
}
