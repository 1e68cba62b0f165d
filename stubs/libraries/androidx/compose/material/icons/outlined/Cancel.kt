// Stands in for Compose Material Icons Extended (androidx.compose.material:material-icons-extended, not served), drawn for this app's callers.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector

/** A ring with a cross inside. */
val Icons.Outlined.Cancel: ImageVector
    get() = cancel ?: materialIcon(name = "Outlined.Cancel") {
        materialPath(pathFillType = PathFillType.EvenOdd) {
            // ring: outer circle r=10, inner circle r=8
            moveTo(12f, 2f); arcToRelative(10f, 10f, 0f, true, true, 0f, 20f); arcToRelative(10f, 10f, 0f, true, true, 0f, -20f); close()
            moveTo(12f, 4f); arcToRelative(8f, 8f, 0f, true, false, 0f, 16f); arcToRelative(8f, 8f, 0f, true, false, 0f, -16f); close()
        }
        materialPath {
            // cross
            moveTo(8.46f, 7.05f); lineTo(12f, 10.59f); lineTo(15.54f, 7.05f); lineTo(16.95f, 8.46f); lineTo(13.41f, 12f)
            lineTo(16.95f, 15.54f); lineTo(15.54f, 16.95f); lineTo(12f, 13.41f); lineTo(8.46f, 16.95f); lineTo(7.05f, 15.54f)
            lineTo(10.59f, 12f); lineTo(7.05f, 8.46f); close()
        }
    }.also { cancel = it }

private var cancel: ImageVector? = null
