/*
 * Defines four navigation actions leaving the class detail screen: to class signup, to
 * pick-a-spot, to user selection and to the staff activity. Each companion factory returns a
 * private NavDirections data class that pairs a fixed action id with its arguments. The arguments
 * getter builds a new Bundle on every read. Object-typed arguments are stored as Parcelable or
 * Serializable, depending on which interface their class implements, and this is checked at run
 * time.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.pickaspot.ui.param.ClassConfigurationAndroid
import java.io.Serializable

class ClassDetailFragmentDirections private constructor() {
  private data class ActionClassDetailToScheduleClassSignupFragment(
    val classData: ClassTypeObject
  ) : NavDirections {
    override val actionId: Int = R.id.action_classDetail_to_scheduleClassSignupFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces travels as
        // Parcelable. A class implementing neither makes reading arguments throw
        // UnsupportedOperationException rather than silently dropping the value.
        if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
          result.putParcelable("classData", this.classData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
          result.putSerializable("classData", this.classData as Serializable)
        } else {
          throw UnsupportedOperationException(ClassTypeObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionClassDetailToPickASpotFragment(
    val classConfiguration: ClassConfigurationAndroid,
    val clientId: String,
    val toolbarTitle: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_classDetail_to_pickASpotFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ClassConfigurationAndroid::class.java)) {
          // Keys here are snake_case (class_configuration, client_id, toolbar_title), so the
          // receiving screen must read these exact names, not the property names.
          result.putParcelable("class_configuration", this.classConfiguration as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassConfigurationAndroid::class.java)) {
          result.putSerializable("class_configuration", this.classConfiguration as Serializable)
        } else {
          throw UnsupportedOperationException(ClassConfigurationAndroid::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("client_id", this.clientId)
        result.putString("toolbar_title", this.toolbarTitle)
        return result
      }
  }

  private data class ActionClassDetailToUserSelectionFragment(
    val region: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_classDetail_to_userSelectionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("region", this.region)
        return result
      }
  }

  private data class ActionClassDetailToStaffActivity(
    val staffId: Long,
    val siteId: String,
    val region: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_classDetail_to_staffActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These are the same keys and types as the appointment detail staff action, so the staff
        // activity gets the same bundle shape from either screen. The siteId is a String here.
        result.putLong("staff_id", this.staffId)
        result.putString("site_id", this.siteId)
        result.putString("region", this.region)
        return result
      }
  }

  companion object {
    @JvmStatic
    fun actionClassDetailToScheduleClassSignupFragment(classData: ClassTypeObject): NavDirections =
        ActionClassDetailToScheduleClassSignupFragment(classData)

    @JvmStatic
    fun actionClassDetailToPickASpotFragment(
      classConfiguration: ClassConfigurationAndroid,
      clientId: String,
      toolbarTitle: String
    ): NavDirections = ActionClassDetailToPickASpotFragment(classConfiguration, clientId,
        toolbarTitle)

    @JvmStatic
    fun actionClassDetailToUserSelectionFragment(region: String): NavDirections =
        ActionClassDetailToUserSelectionFragment(region)

    @JvmStatic
    fun actionClassDetailToStaffActivity(
      staffId: Long,
      siteId: String,
      region: String
    ): NavDirections = ActionClassDetailToStaffActivity(staffId, siteId, region)
  }
}
