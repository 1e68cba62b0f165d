/*
 * Shows class details in a standalone activity, which inflates a layout holding a NavHostFragment.
 * It starts the class details graph with the incoming arguments rebuilt as the class detail
 * fragment's arguments, with isModal set to true.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import databinding.ActivityClassDetailsBinding
import com.weldaza.fma.feature.book.ClassDetailFragmentArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R

/**
 * An activity to host a nav controller and associated graph for class details.
 */
internal class ClassDetailsActivity : BmaAppCompatActivity() {

    private val args by navArgs<ClassDetailsActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityClassDetailsBinding.inflate(layoutInflater).root)

        // The content view must be set first; otherwise findFragmentById returns null and the cast
        // throws.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val modalArgs = ClassDetailFragmentArgs.fromBundle(args.toBundle()).copy(isModal = true)
        navController.setGraph(R.navigation.class_details_nav, modalArgs.toBundle())
    }

}
