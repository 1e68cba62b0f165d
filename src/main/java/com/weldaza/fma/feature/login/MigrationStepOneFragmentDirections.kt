/*
 * Provides the one action from the first migration step to the second. It forwards the same
 * MigrationParam under "param", so MigrationStepTwoFragmentArgs.fromBundle can read it back. The
 * returned object holds the param and serializes it into a Bundle only when the navigator reads
 * arguments.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.properrideshop.R
import java.io.Serializable

class MigrationStepOneFragmentDirections private constructor() {
  companion object {
    fun toMigrationStepTwo(param: MigrationParam): NavDirections =
        ActionMigrationStepOneFragmentToMigrationStepTwoFragment(param)
  }

  private class ActionMigrationStepOneFragmentToMigrationStepTwoFragment(
    private val param: MigrationParam
  ) : NavDirections {
    override val actionId: Int = R.id.action_migrationStepOneFragment_to_migrationStepTwoFragment

    /**
     * Parcelable is tested before Serializable, so a type that implements both is written as
     * Parcelable. A type that implements neither makes every read of arguments throw
     * UnsupportedOperationException, at the moment navigation happens.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putParcelable("param", this.param as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putSerializable("param", this.param as Serializable)
        } else {
          throw UnsupportedOperationException(MigrationParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Value equality on param lets two separately built actions with equal params compare equal,
     * and hashCode below matches it.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMigrationStepOneFragmentToMigrationStepTwoFragment) return false
      if (param != other.param) return false
      return true
    }

    /**
     * Only param goes into the hash, just as only param takes part in equals.
     */
    override fun hashCode(): Int {
      var result = param.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionMigrationStepOneFragmentToMigrationStepTwoFragment(param=$param)"
    }
  }
}
