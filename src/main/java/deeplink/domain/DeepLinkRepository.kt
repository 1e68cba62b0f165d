/*
 * Declares two URI builders: one for categories and one for a schedule with an optional visit id.
 */
package deeplink.domain

import android.net.Uri

interface DeepLinkRepository {
    fun categoriesUri(): Uri

    fun scheduleUri(visitId: Long?): Uri
}
