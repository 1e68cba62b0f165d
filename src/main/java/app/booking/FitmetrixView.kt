/*
 * Holds a single Uri as an immutable value with data-class equality.
 */
package app.booking

import android.net.Uri

data class FitmetrixView(val url: Uri)
