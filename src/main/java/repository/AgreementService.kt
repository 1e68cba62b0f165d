/*
 * Streams SaleItemEntity lists for a FindPurchaseHistoryParam and a required DataSource, and an
 * emitted list may be null.
 */
package repository

import app.model2.SaleItemEntity
import app.params2.FindPurchaseHistoryParam
import kotlinx.coroutines.flow.Flow

interface AgreementService {
    fun observeAgreements(params: FindPurchaseHistoryParam, source: DataSource): Flow<List<SaleItemEntity>?>
}
