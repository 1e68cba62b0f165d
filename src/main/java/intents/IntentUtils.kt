/*
 * Returns an Intent only when the package manager finds a matching activity under
 * MATCH_DEFAULT_ONLY, and null otherwise; buildIntent wraps a Uri with an action, then runs that
 * same check.
 */
package intents

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

// Returns the intent only if at least one activity can handle it.
fun Intent?.resolveIntent(context: Context): Intent? {
    if (this == null) return null

    // Tiramisu and later take the flags as ResolveInfoFlags, while older releases need the
    // deprecated int overload.
    val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager
            .queryIntentActivities(this, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
    } else {
        @Suppress("DEPRECATION")
        context.packageManager
            .queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
    }
    if (resolveInfos.isEmpty()) return null
    return this
}

fun Uri?.buildIntent(context: Context, action: String): Intent? {
    return this?.let { Intent(action, it) }.resolveIntent(context)
}
