/*
 * Builds NavDirections for three navigation actions that start from the book destination. Callers
 * get them only through the companion factory functions, because the concrete classes are private.
 * Each direction pairs a fixed action id from R with an arguments getter that creates a fresh
 * Bundle on every read, so changing a returned Bundle never affects the direction.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.model.SessionType
import com.weldaza.properrideshop.R
import java.io.Serializable

class BookNavDirections {
  private data class ActionNavigationBookToAppointmentBookableItemsFragment(
    val sessionType: SessionType,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_navigationBook_to_appointmentBookableItemsFragment 
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime value, so the branch is fixed
        // for SessionType. Parcelable is tried first, so a type that implements both is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SessionType::class.java)) {
          result.putParcelable("sessionType", this.sessionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionType::class.java)) {
          result.putSerializable("sessionType", this.sessionType as Serializable)
        } else {
          // This is thrown only when arguments is read, not when the factory builds the direction.
          throw UnsupportedOperationException(SessionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionNavigationBookToClassDetail(
    public val classInstanceId: Long,
    public val siteId: Long,
    public val region: String,
    public val isEnrollment: Boolean,
    public val isModal: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigationBook_to_classDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys are written in a different order than the constructor parameters, which is harmless
        // because a Bundle is looked up by name.
        result.putLong("classInstanceId", this.classInstanceId)
        result.putString("region", this.region)
        result.putLong("siteId", this.siteId)
        result.putBoolean("isEnrollment", this.isEnrollment)
        result.putBoolean("isModal", this.isModal)
        return result
      }
  }

  private data class ActionNavigationBookToScheduleEnrollmentDetail(
    public val classSchedule: ClassSchedule,
    public val autoSignUp: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigationBook_to_scheduleEnrollmentDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
          result.putParcelable("classSchedule", this.classSchedule as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
          result.putSerializable("classSchedule", this.classSchedule as Serializable)
        } else {
          throw UnsupportedOperationException(ClassSchedule::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This is added only after the classSchedule branch succeeds; if that branch throws, no
        // Bundle is returned.
        result.putBoolean("autoSignUp", this.autoSignUp)
        return result
      }
  }

  public companion object {
    /**
     * Each factory returns the NavDirections interface and keeps the data classes hidden; equal
     * arguments give equal directions through data class equality.
     */
    public fun toAppointmentBookableItems(sessionType: SessionType): NavDirections =
        ActionNavigationBookToAppointmentBookableItemsFragment(sessionType)

    public fun toClassDetail(
      classInstanceId: Long,
      siteId: Long,
      region: String,
      isEnrollment: Boolean,
      isModal: Boolean,
    ): NavDirections = ActionNavigationBookToClassDetail(classInstanceId, siteId, region, isEnrollment, isModal)

    public fun toScheduleEnrollmentDetail(classSchedule: ClassSchedule, autoSignUp: Boolean):
        NavDirections = ActionNavigationBookToScheduleEnrollmentDetail(classSchedule, autoSignUp)
  }
}
