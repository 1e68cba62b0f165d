/*
 * Bundles client and site identifiers for a ranks query, defaulting to include details and to the
 * Active status.
 */
package params

import com.mindbodyonline.fitmetrix.api.model.param.ClientRankStatusParam

data class GetClientRanksParam(
    val clientId: String,
    val siteId: String,
    val isIncludeDetails: Boolean = true,
    val status: ClientRankStatusParam = ClientRankStatusParam.Active,
)
