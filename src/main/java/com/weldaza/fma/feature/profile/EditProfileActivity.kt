/*
 * Hosts a NavHostFragment created in code and starts the bottom_nav graph at the edit-profile
 * destination.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R

/**
 * Hosts the edit-profile screen; finishes with RESULT_OK once the profile was saved.
 */
class EditProfileActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Only on first creation. After recreation the fragment manager restores the existing host
        // and its back stack, and adding another would stack a second host.
        if (savedInstanceState == null) {
            val navHost = NavHostFragment()
            supportFragmentManager.beginTransaction()
                .replace(container.id, navHost)
                .setPrimaryNavigationFragment(navHost)
                .runOnCommit {
                    // Runs in runOnCommit so the graph is set only after the transaction commits
                    // and the host fragment is attached, which is when its navController becomes
                    // usable.
                    val navController = navHost.navController
                    navController.graph = navController.navInflater.inflate(R.navigation.bottom_nav).apply {
                        setStartDestination(R.id.editProfileFragment)
                    }
                }
                .commit()
        }
    }
}
