/*
 * Shows the buy screen and, on first creation only, inflates the buy navigation graph, starts it
 * at the POS services destination and hands that destination the intent's extras.
 */
package com.weldaza.fma.feature.buy

import android.os.Bundle
import androidx.navigation.findNavController
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R

class BuyServicesActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy)

        /*
        * The first time the activity is started, check the arguments and initialize
        * the navigation graph.
        */
        if (savedInstanceState == null) {
            // Without extras, no graph is set at all.
            val startingArguments: Bundle = intent.extras ?: return

            val startingNavController = findNavController(R.id.posCategoriesFragment)
            val inflater = startingNavController.navInflater
            val graph = inflater.inflate(R.navigation.buy_nav)
            // Overrides whatever start destination the inflated graph declares.
            graph.setStartDestination(R.id.buyServicesFragmentPos)
            startingNavController.setGraph(graph, startingArguments)
        }
    }
}
