// Stands in for Compose Material Icons Extended (androidx.compose.material:material-icons-extended, not served), drawn for this app's callers.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** Three slider lines with their knobs (filter settings). */
val Icons.Outlined.Tune: ImageVector
    get() = tune ?: materialIcon(name = "Outlined.Tune") {
        materialPath {
            slider(y = 5f, knobX = 15f)
            slider(y = 11f, knobX = 7f)
            slider(y = 17f, knobX = 13f)
        }
    }.also { tune = it }

private fun androidx.compose.ui.graphics.vector.PathBuilder.slider(y: Float, knobX: Float) {
    moveTo(3f, y + 0.5f); horizontalLineTo(21f); verticalLineToRelative(2f); horizontalLineTo(3f); close()
    moveTo(knobX, y - 1f); horizontalLineToRelative(2f); verticalLineToRelative(5f); horizontalLineToRelative(-2f); close()
}

private var tune: ImageVector? = null
