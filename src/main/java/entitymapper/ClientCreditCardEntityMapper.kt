/*
 * Turns a client's credit card into its cache row, keyed by the site and client ids passed in,
 * copying type, last four digits, holder, expiry and billing address unchanged.
 */
package entitymapper

import com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard
import com.weldaza.fma.model.ClientCreditCard

internal fun ClientCreditCard.toClientCreditCardEntity(siteId: String, clientId: String): CachedClientCreditCard =
    CachedClientCreditCard(
        siteId = siteId,
        clientId = clientId,
        cardType = cardType,
        lastFour = lastFour,
        cardHolder = cardHolder,
        expMonth = expMonth,
        expYear = expYear,
        address = address,
        city = city,
        state = state,
        postalCode = postalCode,
    )
