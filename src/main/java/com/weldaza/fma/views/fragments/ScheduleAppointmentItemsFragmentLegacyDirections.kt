/*
 * Builds the navigation actions that leave the schedule appointment items screen. Each companion
 * factory returns a NavDirections whose actionId picks the destination and whose arguments getter
 * packs the fields into a Bundle. The two action classes are private, so callers reach them only
 * through the factories and see them only as NavDirections. The action to the appointment detail
 * screen also carries a region string, which the legacy detail action lacks.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.properrideshop.R
import java.io.Serializable

class ScheduleAppointmentItemsFragmentLegacyDirections private constructor() {
  private data class ActionToAppointmentDetailFragment(
    public val appointmentVisitId: Long,
    public val siteId: Long,
    public val region: String?,
    public val scheduleItem: ScheduleItem?,
    public val isModal: Boolean
  ) : NavDirections {
    /**
     * A getter, so the id is read from R on each access rather than stored in the instance.
     */
    public override val actionId: Int get() =
        R.id.action_scheduleAppointmentItemsFragmentLegacy_to_appointmentDetailFragment

    /**
     * Builds a fresh Bundle on every read, so changing one returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("appointmentVisitId", this.appointmentVisitId)
      result.putLong("siteId", this.siteId)
      if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        result.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        result.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
      }
      result.putBoolean("isModal", this.isModal)
      // Written even when null, so the key is present with a null value; a reader that treats
      // present-but-null differently from absent will see it as present.
      result.putString("region", this.region)
      return result
    }

    override fun toString(): String {
      return """ActionScheduleAppointmentItemsFragmentLegacyToAppointmentDetailFragment(appointmentVisitId=$appointmentVisitId, siteId=$siteId, region=$region, scheduleItem=$scheduleItem, isModal=$isModal)"""
    }
  }

  private data class ActionToScheduleAppointmentDetailFragmentLegacy(
    public val appointmentVisitId: Long,
    public val siteId: Long,
    public val scheduleItem: ScheduleItem?,
    public val isModal: Boolean
  ) : NavDirections {
    public override val actionId: Int get() =
        R.id.action_scheduleAppointmentItemsFragmentLegacy_to_scheduleAppointmentDetailFragmentLegacy

    /**
     * Writes the same four keys that ScheduleAppointmentDetailFragmentLegacyArgs.fromBundle reads,
     * so both ids are always present and that reader's required-argument checks pass.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("appointmentVisitId", this.appointmentVisitId)
      result.putLong("siteId", this.siteId)
      if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        result.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        result.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
      }
      result.putBoolean("isModal", this.isModal)
      return result
    }

    override fun toString(): String {
      return """ActionScheduleAppointmentItemsFragmentLegacyToScheduleAppointmentDetailFragmentLegacy(appointmentVisitId=$appointmentVisitId, siteId=$siteId, scheduleItem=$scheduleItem, isModal=$isModal)"""
    }
  }

  public companion object {
    /**
     * Both ids are Longs passed by position, so swapping appointmentVisitId and siteId still
     * compiles but sends the ids the wrong way round.
     */
    public fun actionToAppointmentDetail(
      appointmentVisitId: Long,
      siteId: Long,
      region: String?,
      scheduleItem: ScheduleItem?,
      isModal: Boolean
    ): NavDirections = ActionToAppointmentDetailFragment(appointmentVisitId, siteId, region,
        scheduleItem, isModal)

    public fun actionToScheduleAppointmentDetailLegacy(
      appointmentVisitId: Long,
      siteId: Long,
      scheduleItem: ScheduleItem?,
      isModal: Boolean
    ): NavDirections = ActionToScheduleAppointmentDetailFragmentLegacy(appointmentVisitId, siteId,
        scheduleItem, isModal)
  }
}
