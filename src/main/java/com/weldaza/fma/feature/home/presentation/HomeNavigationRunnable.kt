/*
 * Navigates the home fragment's NavController to book_nav when run; this throws if the fragment is
 * no longer inside a navigation host.
 */
package com.weldaza.fma.feature.home.presentation

import androidx.navigation.fragment.findNavController
import com.weldaza.properrideshop.R

class HomeNavigationRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.findNavController().navigate(R.id.book_nav)
    }
}
