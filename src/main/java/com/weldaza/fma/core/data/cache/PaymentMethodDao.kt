package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PaymentMethodDao : BaseDao<CachedPaymentMethod>() {

    /**
     * Replaces any existing payment methods with the supplied ones for the specified site in a single transaction.
     */
    @Transaction
    open suspend fun storePaymentMethods(siteId: Int, paymentMethods: List<CachedPaymentMethod>) {
        // Site-0 rows are also deleted, so storing for any site clears the shared rows that every
        // site's query returns.
        deletePaymentMethodsForSite(siteId)
        // A failing insert rolls back the delete as well, because both run in one transaction.
        paymentMethods.forEach { insert(it) }
    }

    /**
     * Removes all payment methods stored for the specified site or for site id 0.
     */
    suspend fun deletePaymentMethodsForSite(siteId: Int): Int =
        deleteRawPaymentMethods(
            RawSqlQuery(
                "DELETE FROM $tableName WHERE site_id = (?) OR site_id = 0",
                args = arrayOf(siteId),
            )
        )

    /**
     * Observes payment methods for the specified site, optionally ordered by the provided columns.
     */
    fun getPaymentMethods(
        siteId: Int,
        orderBy: List<Pair<String, Boolean>> = emptyList(),
    ): Flow<List<CachedPaymentMethod>> =
        observeRawPaymentMethods(
            RawSqlQuery(
                "SELECT * FROM $tableName WHERE site_id = (?) OR site_id = 0 ${orderBy.toSql()}",
                args = arrayOf(siteId),
            )
        )

    /**
     * Loads payment methods for the specified site, optionally ordered by the provided columns.
     */
    suspend fun loadPaymentMethods(
        siteId: Int,
        orderBy: List<Pair<String, Boolean>>,
    ): List<CachedPaymentMethod> =
        loadRawPaymentMethods(
            RawSqlQuery(
                "SELECT * FROM $tableName WHERE site_id = (?) OR site_id = 0 ${orderBy.toSql()}",
                args = arrayOf(siteId),
            )
        )

    /**
     * Unlike deletePaymentMethodsForSite, this clears rows for every site.
     */
    @Query("DELETE FROM payment_method")
    abstract suspend fun deleteAllPaymentMethods()

    @Query("DELETE FROM payment_method WHERE payment_method.id=:id")
    abstract suspend fun deletePaymentMethod(id: String): Int

    /**
     * The flow re-emits whenever payment_method changes. The queries it gets return this site's
     * rows plus every site_id 0 row.
     */
    @RawQuery(observedEntities = [CachedPaymentMethod::class])
    protected abstract fun observeRawPaymentMethods(
        sql: RawSqlQuery
    ): Flow<List<CachedPaymentMethod>>

    @RawQuery(observedEntities = [CachedPaymentMethod::class])
    protected abstract suspend fun loadRawPaymentMethods(
        sql: RawSqlQuery
    ): List<CachedPaymentMethod>

    @RawQuery(observedEntities = [CachedPaymentMethod::class])
    protected abstract suspend fun deleteRawPaymentMethods(
        sql: RawSqlQuery
    ): Int

    private val tableName = "payment_method"

    companion object
}
