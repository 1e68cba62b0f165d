/*
 * Streams PassEntity lists for a FindPassesParam from a required DataSource.
 */
package repository

import app.model2.PassEntity
import app.params2.FindPassesParam
import kotlinx.coroutines.flow.Flow

interface PassService {
    fun observePasses(findPassesParam: FindPassesParam, source: DataSource): Flow<List<PassEntity>>
}
