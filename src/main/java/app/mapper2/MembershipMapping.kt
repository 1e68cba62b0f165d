package app.mapper2

import app.model2.PassEntity
import com.weldaza.fma.core.data.cache.entities.CachedPass
import com.mindbodyonline.domain.ProgramType
import timeutils.DateFormats

fun CachedPass.toMembership() = PassEntity(
    id = id,
    productId = productId,
    productName = name,
    isActive = isActive,
    expireDate = DateFormats.ISO_DATETIME_FORMAT.parse(expirationDate),
    activationDate = DateFormats.ISO_DATETIME_FORMAT.parse(activatedDate),
    paymentDate = DateFormats.ISO_DATETIME_FORMAT.parse(paymentDate),
    isUnlimited = isUnlimited,
    visitsLeft = sessionsRemaining,
    totalVisits = totalSessions,
    programId = programId,
    programType = ProgramType.fromString(programType),
    siteName = siteName,
    siteId = siteId,
    clientId = clientId,
)
