/*
 * Maps a cached client credit card to ClientCreditCard by passing nine fields positionally, so
 * argument order must follow that constructor.
 */
package app.mapper2

import com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard as ClientCreditCard2
import com.weldaza.fma.model.ClientCreditCard

fun ClientCreditCard2.toClientCreditCard() =
    ClientCreditCard(
        cardType,
        lastFour,
        cardHolder,
        expMonth,
        expYear,
        address,
        city,
        state,
        postalCode,
    )
