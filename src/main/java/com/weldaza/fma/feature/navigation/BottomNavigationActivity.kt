/*
 * Hosts a bottom navigation bar over a navigation host and keeps the two in step. onCreate
 * inflates the bottom_nav graph and picks its start tab from an intent flag. It then rebuilds the
 * bar's menu on each non-null list the view model emits and wires the menu to the nav controller.
 * onPostCreate runs after that, so the graph is already set when it ties the bar's visibility to a
 * shared view model, shows the privacy dialog until it is dismissed, and follows a URI passed in
 * the intent.
 */
package com.weldaza.fma.feature.navigation

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import databinding.ActivityBottomNavigationBinding
import com.weldaza.fma.feature.book.BookFragment
import com.weldaza.fma.feature.buy.CategoriesFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.home.presentation.HomeFragment
import com.weldaza.fma.feature.profile.ProfileFragment
import com.weldaza.fma.feature.video.VideoCategoriesFragment
import com.weldaza.fma.util.PrivacyPolicyPrefs
import com.weldaza.fma.views.fragments.dialogs.PrivacyPolicyDialog
import com.weldaza.properrideshop.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomNavigationActivity : BmaAppCompatActivity() {

    /**
     * Both view models come from Koin; primaryItems feeds the menu, while the shared one is used
     * here only for the bar's visibility.
     */
    private val viewModel: BottomNavigationViewModel by viewModel()
    private val sharedViewModel: NavigationViewModel by viewModel()

    private lateinit var binding: ActivityBottomNavigationBinding

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        binding = ActivityBottomNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        // A missing bundle and a missing key both give false, so the book tab becomes the start
        // destination.
        val homeEnabled = extras?.getBoolean("home_enabled") ?: false // Default value is false
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.bottom_nav)
        // The start destination is chosen before the graph is assigned, because assigning the
        // graph makes the controller navigate to its start destination.
        navGraph.setStartDestination(if (homeEnabled) R.id.home_nav else R.id.book_nav)
        navController.graph = navGraph

        lifecycleScope.launch {
            // Each emission replaces the whole menu; a null emission leaves the current menu as it
            // is.
            viewModel.primaryItems.collect { items ->
                if (items != null) {
                    binding.bottomNavigation.apply {
                        this.menu.clear()
                        // Item ids become menu item ids, which setupWithNavController matches
                        // against destination ids, so a tap navigates only when its id names a
                        // destination in the graph.
                        items.forEach { item ->
                            this.menu.add(0, item.getId(), 0, item.getText())
                                .setIcon(item.getIconRes())
                        }
                        // Binding again after each rebuild connects the new menu items to the
                        // controller.
                        this.setupWithNavController(navController)
                        // A tap on the tab already shown does not navigate; the screen on top is
                        // told to reset instead.
                        this.setOnItemReselectedListener { menuItem: MenuItem ->
                            // Looked up again on each reselect, the host may not be a NavHostFragment
                            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
                            // Only the first child fragment of the host is checked, and it is
                            // treated as the screen currently shown.
                            val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
                            when (currentFragment) {
                                is HomeFragment -> {
                                    (currentFragment as HomeFragment).onTabReselected()
                                }
                                is BookFragment -> {
                                    (currentFragment as BookFragment).onTabReselected()
                                }
                                is VideoCategoriesFragment -> {
                                    (currentFragment as VideoCategoriesFragment).onTabReselected()
                                }
                                is ProfileFragment -> {
                                    (currentFragment as ProfileFragment).onTabReselected()
                                }
                                is MoreFragment -> {
                                    (currentFragment as MoreFragment).scrollToTop()
                                }
                                is CategoriesFragment -> {
                                    (currentFragment as CategoriesFragment).scrollToTop()
                                }
                                else -> {
                                    // Any other fragment has one entry popped from the host's
                                    // child back stack.
                                    navHostFragment?.childFragmentManager?.popBackStack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The observer is bound to the activity's lifecycle; GONE, unlike INVISIBLE, also frees
        // the space the bar takes up.
        sharedViewModel.bottomNavigationVisibility().observe(this) { visible ->
            if (visible) {
                binding.bottomNavigation.visibility = View.VISIBLE
            } else {
                binding.bottomNavigation.visibility = View.GONE
            }
        }

        val privacyPolicyFragment = supportFragmentManager.findFragmentByTag(PRIVACY_POLICY_FRAGMENT_TAG) as DialogFragment?
        if (!PrivacyPolicyPrefs.isPolicyDismissed(this)) {
            // The tag lookup stops a second dialog from being added when the activity is recreated
            // and the fragment manager has restored the first one.
            if (privacyPolicyFragment == null) {
                PrivacyPolicyDialog().show(supportFragmentManager, PRIVACY_POLICY_FRAGMENT_TAG)
            }
        }

        if (intent.hasExtra(URI_ARGUMENT)) {
            // API 33 and later use the typed getParcelable overload, and older versions use the
            // untyped one; either way, a null result skips navigation.
            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable(URI_ARGUMENT, Uri::class.java)
            } else {
                intent?.extras?.getParcelable(URI_ARGUMENT)
            }
            if (uri != null) {
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                // The URI is matched against the deep links of the graph set in onCreate.
                navHostFragment.navController.navigate(uri)
            }
        }
    }

    companion object {
        /**
         * URI_ARGUMENT is the extra key checked in onPostCreate; the dialog tag must stay fixed so
         * the restored dialog can be found by it.
         */
        private const val URI_ARGUMENT = "uri_argument"
        private const val PRIVACY_POLICY_FRAGMENT_TAG = "privacy_policy_tag"
    }
}
