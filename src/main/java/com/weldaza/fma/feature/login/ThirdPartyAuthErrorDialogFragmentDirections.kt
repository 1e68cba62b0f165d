/*
 * Holds the navigation actions out of the third-party auth error dialog. One goes to the
 * third-party auth screen with a provider and a title. The other, retry, wraps any caller-supplied
 * action id and Bundle unchanged. The auth action builds a new Bundle on each read, while
 * RetryDirections keeps the exact Bundle instance it was given.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R
import com.mindbodyonline.connect.utils.OpenIdProvider
import java.io.Serializable

class ThirdPartyAuthErrorDialogFragmentDirections private constructor() {
  companion object {
    fun toThirdPartyAuth(openIdProvider: OpenIdProvider, title: String): NavDirections =
        ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment(openIdProvider, title)

    /**
     * Neither action nor args is checked here. An id that is not a valid action from the current
     * destination fails only when the NavController tries to navigate.
     */
    fun retry(action: Int, args: Bundle): NavDirections = RetryDirections(action, args)
  }

  /**
   * The data class bases equality on actionId and on Bundle equality, and Bundle compares by
   * identity. So two retries with equal content in separate Bundles are not equal, and changes
   * made to the Bundle after retry() show up in arguments.
   */
  private data class RetryDirections(
    override val actionId: Int,
    override val arguments: Bundle
  ) : NavDirections

  private class ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment(
    private val openIdProvider: OpenIdProvider,
    private val title: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_thirdPartyAuthErrorDialogFragment_to_thirdPartyAuthFragment

    /**
     * The provider is written as Parcelable, or else as Serializable. A type that is neither
     * throws UnsupportedOperationException on read. The title goes under "title".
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
      if (other !is ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment) return false
      if (openIdProvider != other.openIdProvider) return false
      if (title != other.title) return false
      return true
    }

    /**
     * Combines both fields with the 31 multiplier: a provider hash of 1 and a title hash of 3 give
     * 34.
     */
    override fun hashCode(): Int {
      var result = openIdProvider.hashCode()
      result = 31 * result + title.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment(openIdProvider=$openIdProvider, title=$title)"
    }
  }
}
