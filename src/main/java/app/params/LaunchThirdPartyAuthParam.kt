/*
 * Pairs an OpenID provider with an ActivityResultRegistry for launching a third-party sign-in.
 */
package app.params

import androidx.activity.result.ActivityResultRegistry
import com.mindbodyonline.connect.utils.OpenIdProvider

data class LaunchThirdPartyAuthParam(
    val provider: OpenIdProvider,
    val activityResultRegistry: ActivityResultRegistry,
)
