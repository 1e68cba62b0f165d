/*
 * Shows the user identities held by UserViewModel in a vertical list under a toolbar, as a
 * standalone screen. Tapping an entry passes its id and the launch intent's optional region to
 * selectUser, then closes the screen. The list is resubmitted to the adapter each time
 * viewModel.users emits while the activity is active.
 */
package com.weldaza.fma.feature.renmelix.presentation

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.common.navigation.setCloseNavigationClickListener
import com.weldaza.properrideshop.R
import databinding.FragmentUserSelectionBinding
import decoration.ItemSpacingDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class UserSelectionActivity : BmaAppCompatActivity() {

    /**
     * Applies the slide exit animation on every close path, including the toolbar close button and
     * a row tap.
     */
    override fun finish() {
        super.finish()
        // overridePendingTransition has to run right after super.finish() to replace the default
        // exit transition.
        overridePendingTransition(R.anim.slide_in_start, R.anim.slide_out_end)
    }

    private val viewModel: UserViewModel by viewModel()
    private var region: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FragmentUserSelectionBinding = FragmentUserSelectionBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        binding.appBar.toolbar.apply {
            // Without a "title_res_id" extra, getIntExtra returns R.string.switch_profile, so the
            // title falls back to that string.
            title = getString(intent.getIntExtra("title_res_id", R.string.switch_profile))
            setSupportActionBar(this)
            setCloseNavigationClickListener { finish() }
        }
        // The region stays null when there are no extras or no "region" key, and it is passed to
        // selectUser as is.
        region = intent.extras?.getString("region")
        val adapter = UserIdentityAdapter(this) { id ->
            viewModel.selectUser(id, region)
            // Closing right after the selection means each launch records at most one tap.
            finish()
        }
        binding.recyclerView.adapter = adapter
        viewModel.users.observe(this) { users -> adapter.submitList(users) }
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                context = this,
                drawableRes = R.drawable.list_divider_with_horizontal_margin,
                orientation = RecyclerView.VERTICAL
            )
        )
    }

    companion object
}
