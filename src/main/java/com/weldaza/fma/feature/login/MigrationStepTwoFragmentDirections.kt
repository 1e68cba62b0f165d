/*
 * Provides the action from the second migration step back to the login screen. It carries an
 * optional email and a create-account flag. Both have defaults, so toLoginFragment() with no
 * arguments navigates with a null email and false.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R

class MigrationStepTwoFragmentDirections private constructor() {
  companion object {
    fun toLoginFragment(userEmail: String? = null, isCreateAccount: Boolean = false): NavDirections
        = ActionMigrationStepTwoFragmentToLoginFragment(userEmail, isCreateAccount)
  }

  private class ActionMigrationStepTwoFragmentToLoginFragment(
    private val userEmail: String? = null,
    private val isCreateAccount: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_migrationStepTwoFragment_to_loginFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts null, so the "userEmail" key is always written. When no email was
        // given, the receiver finds the key present but holding null.
        result.putString("userEmail", this.userEmail)
        result.putBoolean("isCreateAccount", this.isCreateAccount)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMigrationStepTwoFragmentToLoginFragment) return false
      if (userEmail != other.userEmail) return false
      if (isCreateAccount != other.isCreateAccount) return false
      return true
    }

    override fun hashCode(): Int {
      // A null email adds 0 to the hash. For example, a null email with isCreateAccount true gives
      // 31*0+1 = 1.
      var result = userEmail?.hashCode() ?: 0
      result = 31 * result + (if (isCreateAccount) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionMigrationStepTwoFragmentToLoginFragment(userEmail=$userEmail, isCreateAccount=$isCreateAccount)"
    }
  }
}
