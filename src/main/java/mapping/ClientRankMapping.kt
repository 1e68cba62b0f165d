/*
 * Copies a client rank into the profile's rank entity field by field, except rankInfo, which is
 * always set to null.
 */
package mapping

import com.mindbodyonline.fitmetrix.api.model.ClientRank
import com.weldaza.fma.feature.profile.domain.ClientRankEntity

fun ClientRank.toEntity(): ClientRankEntity = ClientRankEntity(
    classCount = classCount,
    id = id,
    programId = programId,
    programInfo = programInfo,
    rankId = rankId,
    rankInfo = null,
    requiredClassCount = requiredClassCount,
    status = status,
)
