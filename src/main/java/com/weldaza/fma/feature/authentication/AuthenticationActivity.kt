/*
 * Hosts the authentication screens: on first creation it inflates the authentication options
 * graph, picks its start destination from the launch mode and the injected flag, and sets the
 * graph on the host fragment's controller. With the flag on, login always starts and receives an
 * isCreateAccount argument; with it off, LOGIN starts at login and CREATE_ACCOUNT starts at the
 * create-account landing screen.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import com.weldaza.fma.feature.authentication.domain.interactor.FrictionlessLoginFlag
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R
import org.koin.android.ext.android.inject

class AuthenticationActivity : BmaAppCompatActivity() {

    val navArgs by navArgs<AuthenticationActivityArgs>()

    private val interactor: FrictionlessLoginFlag by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // Skipped on recreation so the restored navigation state is not reset to the start
        // destination.
        if (savedInstanceState == null) {
            val navController = (supportFragmentManager.findFragmentById(R.id.authenticationHostFragment) as androidx.navigation.fragment.NavHostFragment).navController
            val navGraph: NavGraph = navController.navInflater
                .inflate(R.navigation.authentication_options_nav)
            val currentMode = navArgs.launchMode
            navGraph.setStartDestination(
                if (currentMode == StartMode.LOGIN || interactor()) {
                    R.id.loginFragment
                } else {
                    R.id.createAccountLandingFragment
                }
            )
            navController.setGraph(
                navGraph,
                if (interactor()) {
                    bundleOf(
                        "isCreateAccount" to (currentMode == StartMode.CREATE_ACCOUNT)
                    )
                } else {
                    bundleOf()
                }
            )
        }
    }

    companion object

    @Keep
    enum class StartMode {
        LOGIN,
        CREATE_ACCOUNT
    }
}
