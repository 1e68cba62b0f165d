/*
 * Reads payment methods as a one-shot list or as a Flow, clears them, and deletes one by unique id
 * and site, returning a Boolean.
 */
package repository

import app.model2.PaymentMethod2
import app.params2.FindPaymentMethodsParam
import kotlinx.coroutines.flow.Flow

interface PaymentMethodService {
    suspend fun getPaymentMethods(findPaymentMethodsParam: FindPaymentMethodsParam, source: DataSource): List<PaymentMethod2>
    /**
     * The Flow itself is nullable, so callers must check for null before they collect it.
     */
    fun observePaymentMethods(findPaymentMethodsParam: FindPaymentMethodsParam, source: DataSource): Flow<List<PaymentMethod2>>?
    suspend fun clearPaymentMethods()
    suspend fun deletePaymentMethod(uniqueId: String, siteId: Int): Boolean
}
