// Stands in for Compose Material Icons Extended (androidx.compose.material:material-icons-extended, not served), drawn for this app's callers.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** A calendar page with today's day marked. */
val Icons.Outlined.Today: ImageVector
    get() = today ?: materialIcon(name = "Outlined.Today") {
        materialPath {
            // binding rings
            moveTo(7f, 1f); horizontalLineToRelative(2f); verticalLineToRelative(3f); horizontalLineToRelative(-2f); close()
            moveTo(15f, 1f); horizontalLineToRelative(2f); verticalLineToRelative(3f); horizontalLineToRelative(-2f); close()
            // page outline
            moveTo(5f, 3f); horizontalLineTo(19f); curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f); verticalLineTo(19f)
            curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f); horizontalLineTo(5f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
            verticalLineTo(5f); curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f); close()
            moveTo(5f, 9f); verticalLineTo(19f); horizontalLineTo(19f); verticalLineTo(9f); close()
            // today
            moveTo(7f, 11f); horizontalLineToRelative(5f); verticalLineToRelative(5f); horizontalLineTo(7f); close()
        }
    }.also { today = it }

private var today: ImageVector? = null
