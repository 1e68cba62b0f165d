/*
 * Declares a suspend lookup of a client's rank entities at a site, for a rank status and a detail
 * flag.
 */
package repository

import com.mindbodyonline.fitmetrix.api.model.param.ClientRankStatusParam
import com.weldaza.fma.feature.profile.domain.ClientRankEntity

interface ClientRanksRepository {
    suspend fun getClientRanks(
        clientId: String,
        siteId: String,
        includeDetails: Boolean,
        status: ClientRankStatusParam,
    ): List<ClientRankEntity>
}
