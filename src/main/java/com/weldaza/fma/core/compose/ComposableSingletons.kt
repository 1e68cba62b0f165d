/*
 * Keeps reusable Compose lambdas in object fields, so each one is created once and shared rather
 * than rebuilt at every call site. The top bar lambdas build `TopBar` with text from string
 * resources, and the dialog lambdas render plain `Text` labels. The fields are mutable and exposed
 * with `@JvmField`, so assigning a new lambda changes what later compositions draw.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

// Shared composable lambdas used by the top app bar and its previews.
internal object TopAppBarComposables {
    /**
     * Draws nothing, for a bar that has no action buttons.
     */
    @JvmField
    var emptyActions: @Composable RowScope.() -> Unit = {}

    @JvmField
    var backIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, stringResource(R.string.back))
    }

    @JvmField
    var metricsTopBar: @Composable () -> Unit = {
        TopBar(title = stringResource(R.string.metrics))
    }

    @JvmField
    var metricsTopBarWithBack: @Composable () -> Unit = {
        TopBar(title = stringResource(R.string.metrics), navigateBack = {})
    }

    /**
     * Both click handlers are empty, so these buttons show but do nothing when tapped.
     */
    @JvmField
    var shareAndCallActions: @Composable RowScope.() -> Unit = {
        ActionButton({}, Icons.Filled.Share, contentDescription = stringResource(R.string.share))
        ActionButton({}, Icons.Filled.Call, contentDescription = stringResource(R.string.metrics))
    }

    /**
     * `shareAndCallActions` is read when this lambda runs, so reassigning that field changes these
     * actions.
     */
    @JvmField
    var metricsTopBarWithActions: @Composable () -> Unit = {
        TopBar(
            title = stringResource(R.string.metrics),
            navigateBack = {},
            actions = shareAndCallActions
        )
    }
}

// Button labels used by the text field dialog.
internal object TextFieldDialogComposables {
    @JvmField
    var cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel_button))
    }

    /**
     * The `RowScope` receiver matches the content slot of Material buttons.
     */
    @JvmField
    var doneButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.done_lowercase))
    }
}
