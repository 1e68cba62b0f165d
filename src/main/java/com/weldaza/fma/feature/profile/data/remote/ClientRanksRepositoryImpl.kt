/*
 * Loads a client's ranks through the progress tracking service and turns each returned rank into a
 * ClientRankEntity. The method passes the status and detail flags through unchanged and returns an
 * empty list instead of null.
 */
package com.weldaza.fma.feature.profile.data.remote

import com.weldaza.fma.feature.profile.domain.ClientRankEntity
import com.mindbodyonline.fitmetrix.api.model.param.ClientRankStatusParam
import mapping.toEntity
import app.api.ranks.ProgressTrackingService as ClientRanksApi
import repository.ClientRanksRepository

class ClientRanksRepositoryImpl(
    private val progressTrackingService: ClientRanksApi
) : ClientRanksRepository {

    override suspend fun getClientRanks(
        clientId: String,
        siteId: String,
        includeDetails: Boolean,
        status: ClientRankStatusParam
    ): List<ClientRankEntity> {
        // The service takes siteId before clientId, the reverse of this method's own parameter
        // order.
        val response = progressTrackingService.fetchClientRanks(
            siteId,
            clientId,
            includeDetails,
            status
        )

        // A missing body or rank list yields an empty result.
        return response.body()?.clientRanks?.map {
            // Each rank is mapped one to one, so the result keeps the service's order and size.
            it.toEntity()
        } ?: emptyList()
    }
}
