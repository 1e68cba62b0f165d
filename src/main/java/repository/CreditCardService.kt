/*
 * Clears stored credit cards and reads one client's card at a site from a given DataSource. The
 * card lookup may return null.
 */
package repository

import app.model2.NumericId
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.ClientCreditCard

interface CreditCardService {
    suspend fun clearCreditCards()
    suspend fun getClientCreditCard(clientId: SubscriberClientId, siteId: NumericId, source: DataSource): ClientCreditCard?
}
