/*
 * Caches a credit card per site and client. A domain card is mapped to an entity carrying both
 * keys and passed to upsert. It is then read back by the same two keys, or every card is deleted
 * at once.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard as ClientCreditCardEntity
import com.weldaza.fma.model.ClientCreditCard
import entitymapper.toClientCreditCardEntity

@Dao
abstract class ClientCreditCardDao : BaseDao<ClientCreditCardEntity>() {

    /**
     * LIMIT 1 yields at most one row. The result is null when no card is cached for this site and
     * client.
     */
    @Query("SELECT * FROM $tableName WHERE site_id = :siteId AND client_id = :clientId LIMIT 1")
    abstract suspend fun getCreditCard(siteId: String, clientId: String): ClientCreditCardEntity?

    @Query("DELETE FROM $tableName")
    abstract suspend fun deleteCreditCards()

    suspend fun insertCreditCard(siteId: String, clientId: String, creditCard: ClientCreditCard) =
        upsert(creditCard.toClientCreditCardEntity(siteId, clientId))

    companion object {
        private const val tableName = "client_credit_card"
    }
}
