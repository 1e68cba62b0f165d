/*
 * Maps an empty or error state to an outlined Material icon: Info for the empty case and Warning
 * for the error case.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.ui.graphics.vector.ImageVector

enum class EmptyErrorType {
    EmptyErrorIcon,
    ErrorIcon;

    fun getImageVector(): ImageVector = when (this) {
        EmptyErrorIcon -> Icons.Outlined.Info
        ErrorIcon -> Icons.Outlined.Warning
    }
}
