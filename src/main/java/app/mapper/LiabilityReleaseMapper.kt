/*
 * Maps a liability release response to a waiver entity, copying both flags and using empty text
 * when the release text is null.
 */
package app.mapper

import app.model2.LiabilityWaiverEntity
import com.weldaza.fma.model.GetLiabilityReleaseResponse

internal fun GetLiabilityReleaseResponse.toLiabilityWaiver(): LiabilityWaiverEntity = LiabilityWaiverEntity(
    isEnabled = enabled,
    isRequired = required,
    text = liabilityRelease.orEmpty(),
)

object LiabilityReleaseMapper {
    fun toDomain(response: GetLiabilityReleaseResponse): LiabilityWaiverEntity = response.toLiabilityWaiver()
}
