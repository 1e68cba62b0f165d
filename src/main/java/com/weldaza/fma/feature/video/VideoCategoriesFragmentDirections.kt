/*
 * Builds the navigation requests that leave the video categories screen. Each companion factory
 * wraps its arguments in a private NavDirections data class whose actionId picks the destination
 * and whose arguments getter packs the values into a new Bundle on every read. The Bundle keys
 * must stay equal to the ones the destinations parse, such as "categoryId" in
 * VideoCategoryFragmentArgs and "video_id" and "is_modal" in VideoDetailFragmentArgs.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.properrideshop.R
import java.io.Serializable

class VideoCategoriesFragmentDirections private constructor() {
  private data class ActionVideoCategoriesFragmentToAuthenticationActivity(
    val launchMode: AuthenticationActivity.StartMode
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoCategoriesFragment_to_authenticationActivity

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs on StartMode's class at run time, with Parcelable tried first, so a type
        // that is both is stored as Parcelable. If it is neither, the exception is thrown when
        // arguments is read, not when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
          result.putParcelable("launchMode", this.launchMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
          result.putSerializable("launchMode", this.launchMode as Serializable)
        } else {
          throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The default is the four-letter text "null", not a null reference, so calling the factory
   * without a categoryId sends that text. Passing null explicitly stores a real null.
   */
  private data class ActionVideoCategoriesFragmentToVideoCategoryFragment(
    val categoryId: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoCategoriesFragment_to_videoCategoryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        return result
      }
  }

  private data class ActionVideoCategoriesFragmentToVideoDetailFragment(
    val videoId: String?,
    val isModal: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoCategoriesFragment_to_videoDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("video_id", this.videoId)
        result.putBoolean("is_modal", this.isModal)
        return result
      }
  }

  companion object {
    /**
     * Gives the same result as actionVideoCategoriesFragmentToAuthenticationActivity. Because both
     * build data classes, the two directions compare equal for the same launchMode.
     */
    fun actionToAuthentication(launchMode: AuthenticationActivity.StartMode): NavDirections =
        actionVideoCategoriesFragmentToAuthenticationActivity(launchMode)

    fun actionVideoCategoriesFragmentToAuthenticationActivity(launchMode: AuthenticationActivity.StartMode):
        NavDirections = ActionVideoCategoriesFragmentToAuthenticationActivity(launchMode)

    fun actionVideoCategoriesFragmentToInitLocationActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoCategoriesFragment_to_initLocationActivity)

    fun actionVideoCategoriesFragmentToVideoCategoryFragment(categoryId: String? = "null"):
        NavDirections = ActionVideoCategoriesFragmentToVideoCategoryFragment(categoryId)

    fun actionVideoCategoriesFragmentToVideoDetailFragment(videoId: String?, isModal: Boolean =
        false): NavDirections = ActionVideoCategoriesFragmentToVideoDetailFragment(videoId, isModal)
  }
}
