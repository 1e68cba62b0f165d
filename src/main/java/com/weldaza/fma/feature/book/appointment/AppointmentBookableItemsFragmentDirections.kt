/*
 * Builds the navigation requests that leave the bookable-items screen for one of two
 * appointment-detail destinations. Each factory in the companion object wraps its arguments in a
 * private NavDirections class. That class's actionId names the navigation action, and its
 * arguments getter packs the values into a Bundle under fixed string keys, which the receiving
 * destination must read with the same names and types. equals and hashCode compare every
 * constructor value, so two requests with identical arguments count as equal.
 */
package com.weldaza.fma.feature.book.appointment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.properrideshop.R
import java.io.Serializable

class AppointmentBookableItemsFragmentDirections {
  /**
   * Holds the values for the detail destination, including an optional region that the legacy
   * action lacks.
   */
  private class ActionToAppointmentDetail(
    private val appointmentVisitId: Long,
    private val siteId: Long,
    private val region: String?,
    private val scheduleItem: ScheduleItem?,
    private val isModal: Boolean,
  ) : NavDirections {
    private val navActionId: Int = R.id.action_appointmentBookableItemsFragment_to_appointmentDetailFragment

    override val arguments: Bundle
      get() {
      // A new Bundle is built on every read, so changes to one returned Bundle do not reach later
      // reads.
      val bundle = Bundle()
      bundle.putLong("appointmentVisitId", this.appointmentVisitId)
      bundle.putLong("siteId", this.siteId)
      // The check runs on the ScheduleItem class, not the value, so a null item is still stored as
      // a null Parcelable. If ScheduleItem implements neither interface, the key is never written.
      if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        bundle.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        bundle.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
      }
      bundle.putBoolean("isModal", this.isModal)
      // A null region is still written under its key, so the key is present either way.
      bundle.putString("region", this.region)
      return bundle
    }

    override val actionId: Int get() = navActionId

    /**
     * Folds the fields in constructor order with the multiplier 31; a null value adds zero and
     * isModal adds one or zero, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
      var result = appointmentVisitId.hashCode()
      result = 31 * result + siteId.hashCode()
      result = 31 * result + (region?.hashCode() ?: 0)
      result = 31 * result + (scheduleItem?.hashCode() ?: 0)
      result = 31 * result + (if (isModal) 1 else 0)
      return result
    }

    /**
     * Matches only another instance of this class whose five fields are all equal, with region and
     * scheduleItem compared by their own equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToAppointmentDetail) return false
      if (appointmentVisitId != other.appointmentVisitId) return false
      if (siteId != other.siteId) return false
      if (region != other.region) return false
      if (scheduleItem != other.scheduleItem) return false
      if (isModal != other.isModal) return false
      return true
    }

    override fun toString(): String =
        "ActionAppointmentBookableItemsFragmentToAppointmentDetailFragment(appointmentVisitId=${appointmentVisitId}, siteId=${siteId}, region=${region}, scheduleItem=${scheduleItem}, isModal=${isModal})"
  }

  /**
   * Same shape as the detail action but without a region, so its Bundle holds four keys.
   */
  private class ActionToScheduleDetailLegacy(
    private val appointmentVisitId: Long,
    private val siteId: Long,
    private val scheduleItem: ScheduleItem?,
    private val isModal: Boolean,
  ) : NavDirections {
    private val navActionId: Int = R.id.action_appointmentBookableItemsFragment_to_scheduleAppointmentDetailFragmentLegacy

    override val arguments: Bundle
      get() {
      val bundle = Bundle()
      bundle.putLong("appointmentVisitId", this.appointmentVisitId)
      bundle.putLong("siteId", this.siteId)
      // Uses the same class-level type check as the detail action, with the same outcome for null
      // or unsupported items.
      if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        bundle.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        bundle.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
      }
      bundle.putBoolean("isModal", this.isModal)
      return bundle
    }

    override val actionId: Int get() = navActionId

    override fun hashCode(): Int {
      var result = appointmentVisitId.hashCode()
      result = 31 * result + siteId.hashCode()
      result = 31 * result + (scheduleItem?.hashCode() ?: 0)
      result = 31 * result + (if (isModal) 1 else 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToScheduleDetailLegacy) return false
      if (appointmentVisitId != other.appointmentVisitId) return false
      if (siteId != other.siteId) return false
      if (scheduleItem != other.scheduleItem) return false
      if (isModal != other.isModal) return false
      return true
    }

    override fun toString(): String =
        "ActionAppointmentBookableItemsFragmentToScheduleAppointmentDetailFragmentLegacy(appointmentVisitId=${appointmentVisitId}, siteId=${siteId}, scheduleItem=${scheduleItem}, isModal=${isModal})"
  }

  companion object {
    /**
     * Returns the request typed only as NavDirections, keeping the concrete class private to this
     * holder.
     */
    fun actionToAppointmentDetail(
      appointmentVisitId: Long,
      siteId: Long,
      region: String?,
      scheduleItem: ScheduleItem?,
      isModal: Boolean,
    ): NavDirections = ActionToAppointmentDetail(appointmentVisitId, siteId, region, scheduleItem,
        isModal)

    /**
     * Legacy counterpart that takes no region.
     */
    fun actionToScheduleDetailLegacy(
      appointmentVisitId: Long,
      siteId: Long,
      scheduleItem: ScheduleItem?,
      isModal: Boolean,
    ): NavDirections = ActionToScheduleDetailLegacy(appointmentVisitId, siteId, scheduleItem,
        isModal)
  }
}
