/*
 * Streams Tab lists for a FindSubscriberTabsParam from a required DataSource.
 */
package repository

import app.model2.Tab
import app.params2.FindSubscriberTabsParam
import kotlinx.coroutines.flow.Flow

interface ContractTypeService {
    fun observeContractTypes(
        param: FindSubscriberTabsParam,
        source: DataSource
    ): Flow<List<Tab>>
}
