/*
 * Shows one staff member's avatar, name and bio. onCreateView inflates the binding, logs a
 * breadcrumb screen view and wires the toolbar's back navigation. onViewCreated asks the view
 * model to load the staff member using the navigation arguments' staff and site ids, and loads
 * again whenever the empty-screen refresh event emits true. Each staff emission rebuilds the
 * Compose content inside the binding's composeView. The binding exists only between onCreateView
 * and onDestroyView, so the observers reach it through safe calls.
 */
package com.weldaza.fma.feature.staff

import app.analytics.AnalyticsEvents2
import app.analytics.BreadcrumbTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import breadcrumbs.Region
import com.weldaza.fma.core.compose.renderAvatar
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerAndBackButton
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.properrideshop.R
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import app.common.normalizedFullName
import app.binding.StaffDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class StaffDetailFragment : FMAFragment() {
    private val viewModel: StaffDetailViewModel by viewModel()

    /**
     * Non-null only while the fragment's view exists; it is cleared in onDestroyView so the
     * fragment does not keep views past their lifecycle.
     */
    private var binding: StaffDetailBinding? = null
    private val args: StaffDetailArgs by navArgs()

    /**
     * Log this screen view to New Relic breadcrumb.
     */
    private fun logScreenView(region: String) {
        // The region string from the navigation arguments is turned into a Region with
        // Region.fromName.
        BreadcrumbTracker.logScreen(
            feature = "staff",
            screen = "staff-detail",
            region = Region.fromName(region),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StaffDetailBinding.inflate(inflater).apply {
            logScreenView(args.region)


            val toolbar = appBar.toolbar
            toolbar.setupWithNavControllerAndBackButton(findNavController(), activity)
            toolbar.navigationContentDescription = getString(R.string.back)
        }

        // Safe to force-unwrap here, because binding was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.appBar?.toolbar?.title = context?.getString(R.string.staff)
        // This runs on each view creation, so a recreated view asks for the staff member again.
        viewModel.loadStaff(args.staffId, args.siteId)
        viewModel.emptyScreenViewModel.refreshEvent.observe(viewLifecycleOwner) {
            // Only a true refresh value reloads; false emissions are ignored.
            if (it) viewModel.loadStaff(args.staffId, args.siteId)
        }

        // Observing with viewLifecycleOwner stops updates after onDestroyView, which is also when
        // binding becomes null.
        viewModel.staff.observe(viewLifecycleOwner) { staff ->
            // Ensure the binding still exists before accessing the composeView
            binding?.composeView?.setContent {
                AppTheme {
                    val fullName = staff.normalizedFullName()
                    val contentDesc = getString(R.string.profile_picture)

                    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The initials use the first character of each space-separated word,
                        // uppercased, keeping at most two: "ana de souza" gives "AD". Empty pieces
                        // from repeated spaces have no first character, so mapNotNull drops them.
                        renderAvatar(
                            initials = fullName.split(" ").mapNotNull { it.firstOrNull()?.uppercaseChar() }
                                .take(2).joinToString(""),
                            contentDescription = contentDesc,
                            imageUrl = staff.imageUrl,
                            imageSize = dimensionResource(R.dimen.staff_bio_profile_pic),
                            initialsTextColor = colorResource(R.color.pictureDefaultTextColor),
                            backgroundColor = colorResource(R.color.pictureDefaultBackground)
                        )
                        Text(text = fullName, style = MaterialTheme.typography.h6, modifier = Modifier.padding(top = 16.dp))
                        // The bio is parsed as HTML and then flattened with toString, which
                        // removes its styling. A null bio shows as empty text.
                        Text(
                            text = HtmlCompat.fromHtml(staff.bio.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(top = 16.dp)
                        )
                    }
                }
            }
        }
    }
}
