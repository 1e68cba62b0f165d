/*
 * Rebuilds the categories screen's navigation arguments from a Bundle by reading one boolean flag,
 * which defaults to false.
 */
package com.weldaza.fma.feature.buy

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoriesFragmentArgs(
    val isActivity : Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFragmentArgs {
            bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
            // A missing key gives false, the same as the constructor default.
            val isActivity = if (bundle.containsKey("isActivity")) bundle.getBoolean("isActivity") else false
            return CategoriesFragmentArgs(isActivity)
        }
    }
}
