/*
 * Wallet tab that shows ProfileWalletViewModel's payment items. The list is fetched again on
 * swipe, after an add-card flow returns RESULT_OK, and whenever the shared selected user changes.
 * Add-card events open either the profile editor or the card entry screen through one result
 * launcher. A delete first asks for confirmation and then observes the removal LiveData. Each
 * successful load builds a new adapter, and createAdapter reattaches its listeners.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProfileWalletBinding
import app.dialogs.showErrorDialog
import app.model2.PaymentMethod2
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.profile.presentation.ProfileItemState
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.views.AddPaymentCardActivity
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileWalletFragment : Fragment(R.layout.fragment_profile_wallet) {
    private val viewModel: ProfileWalletViewModel by viewModel()
    /**
     * sharedViewModel scopes this to the activity, so the selected user is the same one other
     * fragments in that activity see.
     */
    private val userViewModel: UserViewModel by sharedViewModel()

    /**
     * Replaced on every successful load; the delete dialog looks up positions in whichever adapter
     * is current.
     */
    internal lateinit var walletAdapter: ProfileWalletAdapter

    /**
     * Both add-card destinations go through this launcher, so a profile edit that ends with
     * RESULT_OK also triggers a fetch.
     */
    private val addCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.fetchItems(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ProfileWalletBinding.bind(view)

        // An empty adapter is set first so the list has one before any data arrives.
        walletAdapter = createAdapter(emptyList())
        binding.purchaseList.layoutManager = LinearLayoutManager(view.context)
        binding.purchaseList.adapter = walletAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.fetchItems(true) }

        viewModel.loading.observe(viewLifecycleOwner, ProfileWalletFragmentOnViewCreatedClosure1x2(binding))

        // Success swaps in a new adapter instead of updating the old one. An error shows a dialog
        // and leaves the current list in place.
        viewModel.items.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    walletAdapter = createAdapter(result.value)
                    binding.purchaseList.adapter = walletAdapter
                }
                is Result.Error -> activity.showErrorDialog(result.error)
            }
        }

        viewModel.addCardEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileWalletViewModel.AddCardEvent.CompleteProfile ->
                    addCardLauncher.launch(Intent(requireContext(), EditProfileActivity::class.java))
                is ProfileWalletViewModel.AddCardEvent.AddCard ->
                    addCardLauncher.launch(
                        AddPaymentCardActivity.createIntent(requireContext(), null, event.uploadToSubscriber)
                    )
            }
        }

        // LiveData hands a new observer its current value, so this also fetches once each time the
        // view is created, provided a user is already selected.
        userViewModel.selectedUser.observe(viewLifecycleOwner) {
            viewModel.fetchItems(true)
        }
    }

    private fun createAdapter(items: List<ProfileItemState>): ProfileWalletAdapter =
        ProfileWalletAdapter(requireContext(), items).apply {
            // Every action from the adapter goes to onAddCard.
            setActionListener { viewModel.onAddCard() }
            setPositionListener(deleteListener)
        }

    /** Held here: the adapter keeps its position listener only weakly. */
    private val deleteListener: (Int) -> Unit = { position -> showDeleteConfirmationDialog(position) }

    private fun showDeleteConfirmationDialog(position: Int) {
        // Rows that aren't payment methods, and cards that aren't ConnectCreditCard, return
        // without a dialog.
        val item = walletAdapter.getItem(position) as? ProfileItemState.PaymentMethodState ?: return
        val card = item.paymentMethodEntity as? PaymentMethod2.ConnectCreditCard ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_wallet_delete_card_title)
            .setMessage(R.string.profile_wallet_delete_card_message)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.removePaymentMethod(card.uniqueIdentifier).observe(
                    viewLifecycleOwner,
                    ProfileWalletFragmentShowDeleteConfirmationDialogClosure1x1(this, position)
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        fun newInstance(): ProfileWalletFragment = ProfileWalletFragment()
    }
}
