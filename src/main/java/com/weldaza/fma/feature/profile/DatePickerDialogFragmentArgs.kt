/*
 * Rebuilds the date picker dialog's arguments from a navigation Bundle. The min, max and initial
 * day values and the selected-date key are required. showYearSelection is optional and falls back
 * to false. Any missing required key throws IllegalArgumentException, so a bundle built by
 * EditProfileFragmentDirections always passes.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class DatePickerDialogFragmentArgs(
  val minDateEpochDay: Long,
  val maxDateEpochDay: Long,
  val initialDateEpochDay: Long,
  val selectedDateKey: String,
  val showYearSelection: Boolean = false,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DatePickerDialogFragmentArgs {
      bundle.classLoader = DatePickerDialogFragmentArgs::class.java.classLoader
      val __minDateEpochDay : Long
      // The containsKey check is needed because getLong returns 0 for an absent key, and 0 would
      // be taken as a real day value.
      if (bundle.containsKey("minDateEpochDay")) {
        __minDateEpochDay = bundle.getLong("minDateEpochDay")
      } else {
        throw
            IllegalArgumentException("Required argument \"minDateEpochDay\" is missing and does not have an android:defaultValue")
      }
      val __maxDateEpochDay : Long
      if (bundle.containsKey("maxDateEpochDay")) {
        __maxDateEpochDay = bundle.getLong("maxDateEpochDay")
      } else {
        throw
            IllegalArgumentException("Required argument \"maxDateEpochDay\" is missing and does not have an android:defaultValue")
      }
      val __initialDateEpochDay : Long
      if (bundle.containsKey("initialDateEpochDay")) {
        __initialDateEpochDay = bundle.getLong("initialDateEpochDay")
      } else {
        throw
            IllegalArgumentException("Required argument \"initialDateEpochDay\" is missing and does not have an android:defaultValue")
      }
      val __selectedDateKey : String?
      if (bundle.containsKey("selectedDateKey")) {
        __selectedDateKey = bundle.getString("selectedDateKey")
        // A key stored with a null string is rejected, since selectedDateKey is non-null.
        if (__selectedDateKey == null) {
          throw IllegalArgumentException("Argument \"selectedDateKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"selectedDateKey\" is missing and does not have an android:defaultValue")
      }
      val __showYearSelection : Boolean
      // When the key is absent this uses false, which matches the constructor's default. A bundle
      // without it still yields a usable args object.
      if (bundle.containsKey("showYearSelection")) {
        __showYearSelection = bundle.getBoolean("showYearSelection")
      } else {
        __showYearSelection = false
      }
      return DatePickerDialogFragmentArgs(__minDateEpochDay, __maxDateEpochDay,
          __initialDateEpochDay, __selectedDateKey, __showYearSelection)
    }
  }
}
