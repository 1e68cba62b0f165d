/*
 * Opens the staff flow: it inflates a layout that holds a NavHostFragment, then gives that host
 * the staff navigation graph.
 */
package com.weldaza.fma.feature.staff

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R

class StaffActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_staff)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.staffNavHostFragment) as NavHostFragment

        // The launching intent's extras become the arguments of the graph's start destination.
        navHostFragment.navController.setGraph(R.navigation.staff_nav, intent.extras)
    }
}
