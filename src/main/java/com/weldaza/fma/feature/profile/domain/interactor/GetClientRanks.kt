/*
 * Fetches a client's ranks from ClientRanksRepository, passing client, site, detail flag and
 * status straight from the param.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.ClientRankEntity
import app.model2.SuspendInvoker
import params.GetClientRanksParam
import repository.ClientRanksRepository

class GetClientRanks(
    private val clientRanksRepository: ClientRanksRepository,
) : SuspendInvoker<GetClientRanksParam?, List<ClientRankEntity>> {

    override suspend fun invoke(
        param: GetClientRanksParam?,
    ): List<ClientRankEntity> {
        // A null param fails with IllegalArgumentException before any repository call.
        requireNotNull(param) { "Missing required GetClientRanksParam param" }
        // A null repository result also becomes an IllegalArgumentException, while an empty list
        // is returned unchanged.
        return clientRanksRepository.getClientRanks(
            clientId = param.clientId,
            siteId = param.siteId,
            includeDetails = param.isIncludeDetails,
            status = param.status,
        ) ?: throw IllegalArgumentException("Missing required GetClientRanksParam param")
    }
}
