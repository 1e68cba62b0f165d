/*
 * Streams SettingsEntry lists for a FindServiceCategoriesParam from a required DataSource.
 */
package repository

import app.model2.SettingsEntry
import app.params2.FindServiceCategoriesParam
import kotlinx.coroutines.flow.Flow

interface MembershipService {
    fun observeMemberships(params: FindServiceCategoriesParam, source: DataSource): Flow<List<SettingsEntry>>
}
