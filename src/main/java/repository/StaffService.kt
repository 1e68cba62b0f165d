/*
 * Reads one staff profile, which may be null, and a page of staff sized by pageSize.
 */
package repository

import app.model2.StaffEntity
import staffstate.StaffState

interface StaffService {
    suspend fun getStaffProfile(staffId: Long, siteId: String, source: DataSource): StaffEntity?
    suspend fun getStaffPage(siteId: String, pageSize: Int): StaffState
}
