package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedPass
import app.model2.PassEntity
import timeformat.DateFormats

internal fun PassEntity.toMembershipEntity(userId: String): CachedPass = CachedPass(
    id = passId,
    productId = productId,
    passName = passName,
    originalAmount = totalCount,
    remainingAmount = remaining,
    isActive = active,
    expirationDate = DateFormats.dateFormat.format(expireDate),
    activationDate = DateFormats.dateFormat.format(activatedDate),
    paymentDate = DateFormats.dateFormat.format(paymentDate),
    isUnlimited = unlimited,
    programId = programId,
    programType = programType.name,
    siteName = siteName,
    siteId = siteId,
    userId = clientId,
    ownerId = userId
)
