/*
 * Builds deep-link URIs for the repository contract: a fixed categories link and a schedule link
 * with an optional visit.
 */
package deeplink

import android.net.Uri
import deeplink.domain.DeepLinkRepository

class DeepLinkUris : DeepLinkRepository {
    override fun categoriesUri(): Uri = Uri.parse("buy://categories")

    override fun scheduleUri(visitId: Long?): Uri {
        return Uri.parse("exampleapp://studio.example/profile/schedule")
            .buildUpon()
            .apply {
                // A null visitId leaves the schedule URI without a query; a visitId of 42 appends
                // objectId=42.
                visitId?.let {
                    appendQueryParameter("objectId", it.toString())
                }
            }
            .build()
    }
}
