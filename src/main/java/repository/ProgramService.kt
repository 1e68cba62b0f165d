/*
 * Streams UserSiteEntity lists from a required DataSource, with no other filter.
 */
package repository

import app.model2.UserSiteEntity
import kotlinx.coroutines.flow.Flow

interface ProgramService {
    fun observePrograms(source: DataSource): Flow<List<UserSiteEntity>>
}
