/*
 * Builds the profile tab from a Compose header above a TabLayout and a ViewPager2, which are held
 * in fields only while the view exists. Login status decides whether the tabs and the pager show.
 * The pager is bound on the first signed-in status and rebuilt whenever the metrics flag changes,
 * and pagerMetricsEnabled records the flag it was built with. The header reads the same
 * SubscriberClientProfileViewModel, and a change of user in the shared UserViewModel reloads its
 * data.
 */
package com.weldaza.fma.feature.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfile
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile tab: a header with the signed-in client and the schedule, metrics, passes and wallet tabs.
 */
class ProfileFragment : Fragment() {
    internal val viewModel: SubscriberClientProfileViewModel by viewModel()
    /**
     * Scoped to the activity, so the selected user is shared with other screens.
     */
    private val userViewModel: UserViewModel by sharedViewModel()

    private var pager: ViewPager2? = null
    private var tabs: TabLayout? = null
    private var mediator: TabLayoutMediator? = null
    /**
     * Holds the metrics flag the current adapter was built with. Null means no adapter is bound to
     * this view yet.
     */
    private var pagerMetricsEnabled: Boolean? = null

    /**
     * The fragment argument wins over the activity's intent data, and with neither present the
     * value is null.
     */
    private val deepLinkUri: Uri?
        get() = arguments?.getString(URI_ARGUMENT)?.let(Uri::parse)
            ?: activity?.intent?.data

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val header = ComposeView(context).apply {
            setContent { AppTheme { ProfileHeader() } }
        }
        val tabLayout = TabLayout(context).also { tabs = it }
        val viewPager = ViewPager2(context).apply {
            // Gives the pager an id, since view state saving depends on one.
            id = View.generateViewId()
            // A height of 0 with a weight of 1 makes the pager fill whatever space the header and
            // tabs leave.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }.also { pager = it }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(tabLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(viewPager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Signing out hides the tabs and the pager. The first authenticated status binds the pager
        // with the current metrics value, and a null value counts as false.
        viewModel.loginStatus.observe(viewLifecycleOwner) { status ->
            val signedIn = status == LoginStatus.AUTHENTICATED
            tabs?.visibility = if (signedIn) View.VISIBLE else View.GONE
            pager?.visibility = if (signedIn) View.VISIBLE else View.GONE
            if (signedIn && pagerMetricsEnabled == null) {
                bindPager(viewModel.metricsEnabled.value == true)
            }
        }

        // Rebinds only when signed in and when the value differs from the bound one, so repeated
        // emissions of the same flag don't rebuild the adapter.
        viewModel.metricsEnabled.observe(viewLifecycleOwner) { enabled ->
            if (viewModel.loginStatus.value == LoginStatus.AUTHENTICATED && pagerMetricsEnabled != enabled) {
                bindPager(enabled)
            }
        }

        // Switching user reloads the profile. LiveData also delivers its current value on start,
        // so this can fetch again right after the explicit fetch below.
        userViewModel.selectedUser.observe(viewLifecycleOwner) {
            viewModel.fetchData()
        }

        viewModel.fetchData()
    }

    override fun onResume() {
        super.onResume()
        // Login status is rechecked on every resume, so signing in on another screen updates this
        // tab on return.
        viewModel.refreshLoginStatus()
    }

    /**
     * Drops the mediator and the view references before the view goes. Resetting
     * pagerMetricsEnabled makes the next view bind its pager afresh.
     */
    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        pager = null
        tabs = null
        pagerMetricsEnabled = null
        super.onDestroyView()
    }

    /**
     * Returns early when no view exists. The old mediator is detached before the new adapter is
     * set, and the new mediator takes each tab's title from that adapter.
     */
    private fun bindPager(enableMetrics: Boolean) {
        val viewPager = pager ?: return
        val tabLayout = tabs ?: return
        pagerMetricsEnabled = enableMetrics
        mediator?.detach()
        val adapter = ProfilePagerAdapter(requireContext(), deepLinkUri, this, enableMetrics)
        viewPager.adapter = adapter
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.also { it.attach() }
    }

    /**
     * Shows the first tab again and reloads the profile when the bottom navigation tab is picked twice.
     */
    fun onTabReselected() {
        // Smooth-scrolls to the first page, and does nothing before the view exists.
        pager?.setCurrentItem(0, true)
        viewModel.fetchData()
    }

    private fun openEditProfile() {
        startActivity(Intent(requireContext(), EditProfileActivity::class.java))
    }

    @androidx.compose.runtime.Composable
    private fun ProfileHeader() {
        val status by viewModel.loginStatus.observeAsState()
        val user by viewModel.user.observeAsState()
        val visits by viewModel.result.observeAsState()
        val editEnabled by viewModel.editProfileEnabled.observeAsState(false)
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (status == LoginStatus.AUTHENTICATED) {
                // trim removes the joining space when either part of the name is empty.
                user?.let { Text(text = "${it.firstName} ${it.lastName}".trim(), style = MaterialTheme.typography.h6) }
                // The count shows only for a success holding Visits. Hidden or any other result
                // shows no count.
                val count = ((visits as? Result.Success)?.value as? SubscriberClientProfile.Visits)?.count
                if (count != null) {
                    Text(
                        text = resources.getQuantityString(R.plurals.profile_visits_count, count, count),
                        style = MaterialTheme.typography.body2,
                    )
                }
                if (editEnabled) {
                    TextButton(onClick = { openEditProfile() }) {
                        Text(stringResource(R.string.edit_profile))
                    }
                }
            } else {
                Text(text = stringResource(R.string.profile_logged_out_header), style = MaterialTheme.typography.body1)
                // Builds the closure for this fragment and runs it right away during composition.
                ProfileFragmentUpdateUserStateClosure1x1x1(this@ProfileFragment)()
            }
        }
    }

    companion object {
        private const val URI_ARGUMENT = "uri_argument"
    }
}
