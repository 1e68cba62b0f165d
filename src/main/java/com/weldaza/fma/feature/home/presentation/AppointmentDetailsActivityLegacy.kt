/*
 * Shows appointment details by hosting a navigation graph in a standalone activity. The activity's
 * own arguments are reread as the detail fragment's arguments with isModal forced to true, and
 * these become the graph's start arguments.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import databinding.ActivityAppointmentDetailsLegacyBinding
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.views.fragments.ScheduleAppointmentDetailFragmentLegacyArgs
import com.weldaza.properrideshop.R

/**
 * An activity to host a nav controller and associated graph for appointment details,
 * passing its arguments on in modal mode.
 */
internal class AppointmentDetailsActivityLegacy : BmaAppCompatActivity() {

    /**
     * Read lazily from the launching intent's extras on first access, which happens in onCreate.
     */
    private val args by navArgs<AppointmentDetailsActivityLegacyArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityAppointmentDetailsLegacyBinding.inflate(layoutInflater).root)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // Passing through a Bundle lets the two argument classes share keys; copy changes only
        // isModal and keeps every other field.
        val modalArgs =
            ScheduleAppointmentDetailFragmentLegacyArgs.fromBundle(args.toBundle()).copy(isModal = true)
        navController.setGraph(R.navigation.appointment_details_legacy_nav, modalArgs.toBundle())
    }
}
