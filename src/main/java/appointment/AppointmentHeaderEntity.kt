/*
 * Groups a schedule item, session length and gym settings into one immutable value.
 */
package appointment

import com.weldaza.fma.model.ScheduleItem
import app.model2.WapLocationSettingsEntity

data class AppointmentHeaderEntity(
    val scheduleItem: ScheduleItem,
    val sessionLength: Int,
    val gymSettings: WapLocationSettingsEntity
)
