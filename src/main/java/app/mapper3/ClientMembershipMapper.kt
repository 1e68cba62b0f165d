/*
 * Turns a pass into a cached pass row tied to the given user.
 */
package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedPass
import app.model2.PassEntity
import dates.DateFormats

/**
 * All three dates use DateFormats.dateFormat, so they are stored as strings in one format.
 * programType is stored by its name, and userId comes from the caller, not from the pass.
 */
internal fun PassEntity.toMembershipEntity(userId: String): CachedPass = CachedPass(
    id = id,
    productId = productId,
    name = name,
    totalSessions = totalCount,
    sessionsRemaining = remaining,
    isActive = isActive,
    expirationDate = DateFormats.dateFormat.format(expireDate),
    activatedDate = DateFormats.dateFormat.format(activatedDate),
    paymentDate = DateFormats.dateFormat.format(paymentDate),
    isUnlimited = isUnlimited,
    programId = programId,
    programType = programType.name,
    siteName = siteName,
    siteId = siteId,
    clientId = clientId,
    userId = userId
)
