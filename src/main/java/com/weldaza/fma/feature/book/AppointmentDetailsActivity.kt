package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R

/**
 * An activity to host a nav controller and associated graph for appointment details,
 * passing its arguments on in modal mode.
 */
internal class AppointmentDetailsActivity : BmaAppCompatActivity() {

    private val args by navArgs<AppointmentDetailsActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_appointment_details)

        // The cast throws if the layout's nav_host_fragment is not a NavHostFragment.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The detail fragment's arguments are rebuilt from this activity's own with isModal =
        // true, because this bundle is what the graph's start destination receives.
        val modalArgs = AppointmentDetailFragmentArgs(args.appointmentVisitId, args.siteId, args.region, isModal = true)
        navHost.navController.setGraph(R.navigation.appointment_details_nav, modalArgs.toBundle())
    }
}
