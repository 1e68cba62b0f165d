/*
 * Shows the same user selection list as UserSelectionActivity, but as a navigation destination
 * inside a host activity. The region comes from the navigation arguments. A tap passes the id and
 * region to selectUser and then pops the back stack instead of finishing. Because the view model
 * is shared with the activity, the selection stays available to other screens of that activity
 * after this fragment leaves.
 */
package com.weldaza.fma.feature.renmelix.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerAndCloseButton
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.properrideshop.R
import databinding.FragmentUserSelectionBinding
import decoration.ItemSpacingDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@StabilityInferred(parameters = 0)
class UserSelectionFragment : FMAFragment() {
    /**
     * sharedViewModel scopes the instance to the host activity, so it outlives this fragment.
     */
    private val viewModel: UserViewModel by sharedViewModel()
    private val navArgs: UserSelectionFragmentArgs by navArgs()
    private var region: String? = null

    /**
     * The binding exists only inside this method; later access goes through the adapter and
     * observer it sets up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUserSelectionBinding.inflate(inflater)
        binding.appBar.toolbar.apply {
            setupWithNavControllerAndCloseButton(
                navController = findNavController(),
                activity = activity
            )
        }
        region = navArgs.region
        val adapter = UserIdentityAdapter(viewLifecycleOwner) { id ->
            viewModel.selectUser(id, region)
            // Popping returns to the previous destination, so one tap both selects a user and
            // leaves the screen.
            findNavController().popBackStack()
        }
        binding.recyclerView.adapter = adapter
        // Using the view lifecycle removes the observer when the view is destroyed, for example
        // while the fragment sits on the back stack, so a destroyed adapter never gets updates.
        viewModel.users.observe(viewLifecycleOwner) { users -> adapter.submitList(users) }
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                context = requireContext(),
                drawableRes = R.drawable.list_divider_with_horizontal_margin,
                orientation = RecyclerView.VERTICAL
            )
        )
        return binding.root
    }
}
