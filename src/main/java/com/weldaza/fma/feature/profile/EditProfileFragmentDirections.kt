/*
 * Holds the navigation actions that leave the edit-profile screen. The birthday picker action
 * carries five values. The liability-waiver action carries no arguments.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R

/**
 * The constructor is private so no instance can be made. Callers use only the companion functions.
 */
class EditProfileFragmentDirections private constructor() {
  private data class ActionEditProfileFragmentToBirthdayDatePickerDialog(
    public val minDateEpochDay: Long,
    public val maxDateEpochDay: Long,
    public val initialDateEpochDay: Long,
    public val selectedDateKey: String,
    public val showYearSelection: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_editProfileFragment_to_birthdayDatePickerDialog

    /**
     * A new Bundle is built on every read. Its keys must match the ones
     * DatePickerDialogFragmentArgs.fromBundle looks up, or that parse throws.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("minDateEpochDay", this.minDateEpochDay)
        result.putLong("maxDateEpochDay", this.maxDateEpochDay)
        result.putLong("initialDateEpochDay", this.initialDateEpochDay)
        result.putString("selectedDateKey", this.selectedDateKey)
        result.putBoolean("showYearSelection", this.showYearSelection)
        return result
      }
  }

  companion object {
    public fun actionToBirthdayDatePickerDialog(
      minDateEpochDay: Long,
      maxDateEpochDay: Long,
      initialDateEpochDay: Long,
      selectedDateKey: String,
      showYearSelection: Boolean,
    ): NavDirections = ActionEditProfileFragmentToBirthdayDatePickerDialog(minDateEpochDay,
        maxDateEpochDay, initialDateEpochDay, selectedDateKey, showYearSelection)


    /**
     * This returns an action ID with an empty argument set.
     */
    public fun actionToLiabilityWaiverFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfileFragment_to_liabilityWaiverFragment)
  }
}
