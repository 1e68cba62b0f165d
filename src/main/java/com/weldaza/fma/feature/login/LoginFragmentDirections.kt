/*
 * Builds the navigation actions that leave the login screen. Each companion factory returns a
 * NavDirections that pairs an action id with an argument Bundle, and a NavController reads both to
 * pick and fill the destination. The Bundle is built only when the navigator reads arguments, so a
 * bad argument type fails at navigation time, not when the factory is called. Keys such as
 * "param", "openIdProvider" and "title" must match the keys the destination argument classes read,
 * such as MigrationStepOneFragmentArgs.fromBundle.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.properrideshop.R
import com.mindbodyonline.connect.utils.OpenIdProvider
import java.io.Serializable

class LoginFragmentDirections private constructor() {
  companion object {
    fun toMigrationStepOne(param: MigrationParam): NavDirections =
        ActionLoginFragmentToMigrationStepOneFragment(param)

    /**
     * This action carries no arguments, so ActionOnlyNavDirections is enough and its arguments
     * Bundle stays empty.
     */
    fun toCreateAccountLanding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_createAccountLandingFragment)

    fun toThirdPartyAuth(openIdProvider: OpenIdProvider, title: String): NavDirections =
        ActionLoginFragmentToThirdPartyAuthFragment(openIdProvider, title)
  }

  private class ActionLoginFragmentToMigrationStepOneFragment(
    private val param: MigrationParam
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_migrationStepOneFragment

    /**
     * A new Bundle is built on every read. The check tests the declared class MigrationParam, not
     * the runtime object, so every call takes the same branch. If MigrationParam is neither
     * Parcelable nor Serializable, every read throws UnsupportedOperationException.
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
     * Equality rests only on param, so two actions built from equal params compare equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionLoginFragmentToMigrationStepOneFragment) return false
      if (param != other.param) return false
      return true
    }

    /**
     * The hash is taken from param alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
      var result = param.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionLoginFragmentToMigrationStepOneFragment(param=$param)"
    }
  }

  private class ActionLoginFragmentToThirdPartyAuthFragment(
    private val openIdProvider: OpenIdProvider,
    private val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_thirdPartyAuthFragment

    /**
     * The provider is stored as Parcelable, or else as Serializable, under "openIdProvider", and
     * the title is stored as a plain string under "title".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          result.putParcelable("openIdProvider", this.openIdProvider as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          result.putSerializable("openIdProvider", this.openIdProvider as Serializable)
        } else {
          throw UnsupportedOperationException(OpenIdProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("title", this.title)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionLoginFragmentToThirdPartyAuthFragment) return false
      if (openIdProvider != other.openIdProvider) return false
      if (title != other.title) return false
      return true
    }

    /**
     * Uses the usual 31-multiplier combine: a provider hash of 2 and a title hash of 5 give 31*2+5
     * = 67.
     */
    override fun hashCode(): Int {
      var result = openIdProvider.hashCode()
      result = 31 * result + title.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionLoginFragmentToThirdPartyAuthFragment(openIdProvider=$openIdProvider, title=$title)"
    }
  }
}
