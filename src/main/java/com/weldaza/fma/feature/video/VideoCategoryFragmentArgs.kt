/*
 * Reads the video category screen's argument from a Bundle. If the "categoryId" key is absent, it
 * falls back to the literal text "null". If the key is present with a null value, it yields a null
 * categoryId.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoCategoryFragmentArgs(
  val categoryId: String? = "null"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoCategoryFragmentArgs {
      bundle.setClassLoader(VideoCategoryFragmentArgs::class.java.classLoader)
      val __categoryId : String?
      if (bundle.containsKey("categoryId")) {
        __categoryId = bundle.getString("categoryId")
      } else {
        __categoryId = "null"
      }
      return VideoCategoryFragmentArgs(__categoryId)
    }
  }
}
