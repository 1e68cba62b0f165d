/*
 * Converts a cached pass into a PassEntity, parsing its three ISO date strings and its program
 * type string.
 */
package app.mapper2

import app.model2.PassEntity
import com.weldaza.fma.core.data.cache.entities.CachedPass
import com.mindbodyonline.domain.ProgramType
import dates.DateFormats

fun CachedPass.toMembership() = PassEntity(
    id = id,
    productId = productId,
    name = name,
    isActive = isActive,
    expireDate = DateFormats.ISO_DATETIME_FORMAT.parse(expirationDate) ?: throw IllegalStateException(),
    activatedDate = DateFormats.ISO_DATETIME_FORMAT.parse(activatedDate) ?: throw IllegalStateException(),
    paymentDate = DateFormats.ISO_DATETIME_FORMAT.parse(paymentDate) ?: throw IllegalStateException(),
    isUnlimited = isUnlimited,
    remaining = sessionsRemaining,
    totalCount = totalSessions,
    programId = programId,
    programType = ProgramType.fromString(programType),
    siteName = siteName,
    siteId = siteId,
    clientId = clientId,
)
