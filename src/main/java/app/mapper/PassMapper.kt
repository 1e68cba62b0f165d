package app.mapper

import app.model2.PassEntity
import com.mindbodyonline.domain.ProgramType
import com.weldaza.fma.core.data.remote.model.Pass
import dates.DateFormats
import java.util.Date

/**
 * Maps a pass from the API to a [PassEntity]; [isActive] tells whether it came from the active or the past passes.
 */
fun Pass.toDomain(isActive: Boolean): PassEntity = PassEntity(
    id = id ?: 0L,
    productId = productId ?: 0L,
    name = name.orEmpty(),
    isActive = isActive,
    expireDate = expirationDate.toDate(),
    activatedDate = activatedDate.toDate(),
    paymentDate = paymentDate.toDate(),
    isUnlimited = isUnlimited ?: false,
    remaining = sessionsRemaining ?: 0,
    totalCount = totalSessions ?: 0,
    programId = programId ?: 0,
    programType = ProgramType.fromString(programType),
    siteName = siteName.orEmpty(),
    siteId = siteId ?: 0L,
    clientId = clientId ?: 0L,
)

private fun String?.toDate(): Date = this?.let { DateFormats.ISO_DATETIME_FORMAT.parse(it) } ?: Date(0)

object PassMapper {
    fun toDomain(pass: Pass, isActive: Boolean): PassEntity = pass.toDomain(isActive)
}
