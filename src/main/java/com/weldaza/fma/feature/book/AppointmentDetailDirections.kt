/*
 * Builds the navigation action from the appointment detail screen to the staff activity: the
 * companion factory wraps a staff id, site id and region in a private NavDirections whose
 * arguments getter packs them into a new Bundle on every read.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R

class AppointmentDetailDirections private constructor() {
  private data class ActionAppointmentDetailToStaffActivity(
    val staffId: Long,
    val siteId: String,
    val region: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_appointmentDetail_to_staffActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The site id travels as a String under "site_id", unlike the Long siteId held by the
        // detail argument classes.
        result.putLong("staff_id", this.staffId)
        result.putString("site_id", this.siteId)
        result.putString("region", this.region)
        return result
      }
  }

  companion object {
    @JvmStatic
    fun actionAppointmentDetailToStaffActivity(
      staffId: Long,
      siteId: String,
      region: String
    ): NavDirections = ActionAppointmentDetailToStaffActivity(staffId, siteId, region)
  }
}
