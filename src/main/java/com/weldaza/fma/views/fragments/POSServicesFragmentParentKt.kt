/*
 * Runs the purchase flow for a catalog item: purchaseItem turns on loading and hands the item to
 * the view model, and the selectionState it emits decides the next step. Each state either
 * launches checkout or contract details through one shared result launcher, or opens an info
 * dialog or the complete-profile dialog through BookingDialogs. The answers from the info dialogs
 * come back as fragment results under the two request keys, and may open the profile editor or the
 * add-card screen. When either of those returns RESULT_OK, the view model reselects the current
 * item, so the selection flow runs again. Subclasses supply the loading and error display.
 */
package com.weldaza.fma.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buy.PosServicesAction
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.feature.buy.PosServicesViewModel
import com.weldaza.fma.feature.navigation.BookingDialogs
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.views.AddPaymentCardActivity
import com.weldaza.fma.views.ContractDetailsActivity
import com.weldaza.fma.views.POSCheckoutActivity
import com.weldaza.properrideshop.R
import com.google.android.material.snackbar.Snackbar
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.domain.ClassTypeObject
import app.profile.AllowCreateSubscriberClientProfileResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses must implement showError and setLoading, and the navigation arguments must match
 * PosServicesFragmentArgs, whose fields the getters below read as they are.
 */
abstract class POSServicesFragmentParentKt : EngageRecyclerViewFragment() {
    private val navArgs: PosServicesFragmentArgs by navArgs()
    private val viewModel: PosServicesViewModel by viewModel()

    /**
     * Shared by plain checkout, payment checkout and contract details, so all three screens report
     * back through the same result codes. Like the other launchers, it is registered at
     * construction because activity-result launchers must be registered before the fragment is
     * started.
     */
    private val paymentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Code 555 closes the whole hosting activity with the same code and data, so whoever
            // started that activity receives this result.
            555 -> {
                // Pass the result on to the hosting activity and close it
                activity?.setResult(result.resultCode, result.data)
                activity?.finish()
            }

            // The view is null if the result arrives after it was destroyed, and then no snackbar
            // appears; result codes other than 555 and 667 are ignored.
            667 -> {
                // Show a message that the payment was canceled
                view?.let {
                    Snackbar.make(
                        it,
                        R.string.payment_canceled,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {}
        }
    }

    /**
     * Only RESULT_OK asks the view model to process the current item again; a cancelled edit
     * leaves the flow stopped where it was.
     */
    private val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                viewModel.reselectCurrentItem()
            }
        }
    }

    /**
     * Mirrors the profile launcher: a successful card add makes the view model process the item it
     * holds again.
     */
    private val addPaymentCardLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Reselect the current item
            viewModel.reselectCurrentItem()
        }
    }

    protected fun getAppointment(): Appointment? = navArgs.posServicesFragmentARGAPPOINTMENT

    protected fun getClassTypeObject(): ClassTypeObject? = navArgs.posServicesFragmentARGCLASS

    protected fun isSubscriptionRequired(): Boolean = navArgs.posServicesFragmentARGCLEARITEMS

    protected fun getClassSchedule(): ClassSchedule? = navArgs.posServicesFragmentARGENROLLMENT

    /**
     * This value goes out as the region for every checkout and contract-details intent built
     * below.
     */
    protected fun getTransactionLabel(): String = navArgs.posServicesFragmentARGREGION

    protected fun getServiceCategory(): ServiceCategory? = navArgs.posServicesFragmentARGCATEGORY

    protected fun getScreenTitle(): String {
        // With no category argument the title falls back to the sign_up_buy string; a category
        // with name "Yoga" gives the title "Yoga".
        return getServiceCategory()?.name ?: getString(R.string.sign_up_buy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getScreenTitle()

        // The listeners use this fragment as lifecycle owner, so registering them again on each
        // view creation keeps dialog answers reaching onUpdateProfileResult and
        // onUpdateBillingInfoResult after recreation.
        registerFragmentResultListeners()

        // Each emitted state first clears the loading state set in purchaseItem, including error
        // states, before any navigation or dialog.
        viewModel.selectionState.observe(viewLifecycleOwner) { selectionState ->
            setLoading(false)
            // If the fragment has no context, the state is dropped, though loading has already
            // been cleared.
            context?.let { context ->
                when (selectionState) {
                    is PosServicesAction.Checkout -> {
                        // The class, appointment and enrollment arguments are passed as they are,
                        // so the ones not given go as null.
                        paymentResultLauncher.launch(
                            POSCheckoutActivity.newIntent(
                                viewContext = context,
                                item = selectionState.item,
                                classTypeObject = getClassTypeObject(),
                                appointment = getAppointment(),
                                enrollment = getClassSchedule(),
                                region = getTransactionLabel()
                            )
                        )
                    }
                    is PosServicesAction.ContractDetails -> {
                        // Contract details receives only the item and the region, not the class,
                        // appointment or enrollment arguments.
                        paymentResultLauncher.launch(
                            ContractDetailsActivity.newIntent(
                                context = context,
                                item = selectionState.item,
                                region = getTransactionLabel()
                            )
                        )
                    }
                    is PosServicesAction.CheckoutWithPayment -> {
                        // Same arguments as plain checkout, but the intent is built with
                        // newPaymentIntent.
                        paymentResultLauncher.launch(
                            POSCheckoutActivity.newPaymentIntent(
                                viewContext = context,
                                item = selectionState.item,
                                classTypeObject = getClassTypeObject(),
                                appointment = getAppointment(),
                                enrollment = getClassSchedule(),
                                region = getTransactionLabel()
                            )
                        )
                    }
                    is PosServicesAction.MissingRequiredFields -> {
                        showMissingRequiredFieldsDialog()
                    }
                    is PosServicesAction.CompleteProfile -> {
                        navigateToCompleteProfile(selectionState.result)
                    }
                    is PosServicesAction.MissingBillingInfo -> {
                        showMissingBillingInfoDialog()
                    }
                    is PosServicesAction.ShowError -> {
                        // Called with its default null throwable, so subclasses receive no cause
                        // here.
                        showError()
                    }
                }
            }
        }
    }

    private fun navigateToCompleteProfile(allowCreateSubscriberClientProfileResult: AllowCreateSubscriberClientProfileResult) {
        // Both the raw and the display phone number from the profile check go to the dialog,
        // tagged with the BUY action.
        BookingDialogs.showCallToCompleteProfile(
            navController = findNavController(),
            mobilePhone = allowCreateSubscriberClientProfileResult.rawPhone,
            displayPhone = allowCreateSubscriberClientProfileResult.displayPhone,
            action = CallToCompleteProfileFragment.Action.BUY
        )
    }

    private fun showMissingBillingInfoDialog() {
        // The request key ties this dialog's answer to the billing listener registered in
        // registerFragmentResultListeners.
        BookingDialogs.showInfoDialog(
            navController = findNavController(),
            title = getString(R.string.profile_missing_billing_info_title),
            message = getString(R.string.profile_missing_billing_info),
            positiveButtonText = getString(R.string.profile_missing_billing_info_button),
            negativeButtonText = getString(R.string.not_now),
            requestKey = REQUEST_UPDATE_BILLING_INFO
        )
    }

    private fun showMissingRequiredFieldsDialog() {
        // The request key routes this dialog's answer to onUpdateProfileResult.
        BookingDialogs.showInfoDialog(
            navController = findNavController(),
            title = getString(R.string.profile_missing_required_fields_title),
            message = getString(R.string.profile_missing_required_fields),
            positiveButtonText = getString(R.string.profile_missing_required_fields_button),
            negativeButtonText = getString(R.string.not_now),
            requestKey = REQUEST_UPDATE_PROFILE
        )
    }

    private fun registerFragmentResultListeners() {
        parentFragmentManager.setFragmentResultListener(
            REQUEST_UPDATE_PROFILE,
            this
        ) { requestKey, bundle ->
            onUpdateProfileResult(
                requestKey,
                bundle
            )
        }
        parentFragmentManager.setFragmentResultListener(
            REQUEST_UPDATE_BILLING_INFO,
            this
        ) { requestKey, bundle ->
            onUpdateBillingInfoResult(
                requestKey,
                bundle
            )
        }
    }

    private fun onUpdateProfileResult(requestKey: String, bundle: Bundle) {
        // getInt returns 0 when the key is absent, so a bundle without an action does nothing;
        // only action 3 opens EditProfileActivity.
        when (bundle.getInt("book.info.dialog.result.action")) {
            3 -> {
                // With no activity attached, nothing is launched and the purchase flow simply
                // stops.
                activity?.let {
                    val intent = Intent(it, EditProfileActivity::class.java)
                    editProfileLauncher.launch(intent)
                }
            }
        }
    }

    private fun onUpdateBillingInfoResult(requestKey: String, bundle: Bundle) {
        when (bundle.getInt("book.info.dialog.result.action")) {
            3 -> {
                // requireContext throws if the fragment is detached when the dialog answer
                // arrives.
                addPaymentCardLauncher.launch(
                    AddPaymentCardActivity.createIntent(requireContext(), null, true)
                )
            }
        }
    }

    /**
     * Initiates a purchase of the specified item.
     * @param item an arbitrary catalog item or package.
     */
    fun purchaseItem(item: CatalogItemOrPackageContainer) {
        // Loading stays on until the view model emits a selectionState, which the observer in
        // onViewCreated clears.
        setLoading(true)
        viewModel.onItemSelected(item)
    }

    protected abstract fun showError(throwable: Throwable? = null)

    protected abstract fun setLoading(isLoading: Boolean)

    companion object {
        // Request keys of the info dialogs' fragment results
        private const val REQUEST_UPDATE_PROFILE = "buy.info.dialog.update.profile"
        private const val REQUEST_UPDATE_BILLING_INFO = "buy.info.dialog.update.billing.info"
    }
}
