/*
 * Lets the user pick a gym location through linked country, state and studio spinners, then saves
 * the choice and moves on. The view model's locations feed fills the country spinner. Picking a
 * studio stores its id in selectedGymId and enables Save, and Save passes that id to selectGymId.
 * The selection feed then emits InitState values that drive the loading dialog and routing: Ready
 * registers the device and opens bottom navigation, LoginRequired offers sign-in, Error shows a
 * single error dialog, and the remaining states return to the splash screen.
 */
package com.weldaza.fma.feature.location

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerViewModel
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.util.DialogHelper
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.fma.util.NotificationRegistrar
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.fma.views.widgets.SelectionItem
import com.weldaza.fma.views.widgets.SelectionItemHelper
import com.weldaza.properrideshop.R
import databinding.LocationPickerBinding
import logging.Logger
import app.model2.WapLocationEntity as LocationListItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.InitState

@Keep
class LocationPickerFragment : FMAFragment() {
    /**
     * Provided through Koin and scoped to this fragment; it holds selectedGymId between the
     * spinner pick and the Save tap.
     */
    private val viewModel by viewModel<LocationPickerViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks reach it through safe
     * calls and do nothing once the view is gone.
     */
    private var binding: LocationPickerBinding? = null


    /**
     * Save is enabled only when the picked item wraps a location entity; any other value takes the
     * onNothingSelected path, which disables Save again.
     */
    private fun createOnGymItemSelectedListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                binding?.saveButton?.isEnabled = true

                // The adapter is expected to hold SelectionItem objects; any other type throws
                // ClassCastException here.
                val item = parent.getItemAtPosition(pos) as SelectionItem
                val location = item.value as? LocationListItem

                if (location != null) {
                    // Only records the id; nothing is sent until Save is tapped.
                    viewModel.selectedGymId = location.id

                } else {
                    onNothingSelected(parent)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding?.saveButton?.isEnabled = false
            }
        }
    }

    /**
     * Hides the loading dialog before leaving, and skips navigation if the fragment has no
     * activity.
     */
    private fun goNextStep() {
        dialogHelper.hideLoading()
        activity?.also { NavigationActivityHelper.startBottomNavigationActivity(it) }
    }

    /**
     * Shows loading and hands the id to the view model; the selection observer hides it again once
     * a non-Loading state arrives. A null id just hides the dialog straight away.
     */
    private fun onSaveGymSelected(gymId: Long?) {
        dialogHelper.showLoading()

        if (gymId != null) {
            viewModel.selectGymId(gymId)
        } else {
            dialogHelper.hideLoading()
        }
    }

    /**
     * Used for InitState.Error, so the loading dialog is cleared before the error appears.
     */
    private fun onServerRequestError(error: Throwable) {
        dialogHelper.hideLoading()
        showError(error)
    }

    /**
     * Looks up a dialog under ERROR_DIALOG first, so repeated errors stack no more than one
     * dialog. NoNetworkException and VolleyError get the network dialog; every other error gets
     * the generic one.
     */
    private fun showError(error: Throwable) {
        val fragment = childFragmentManager.findFragmentByTag(ERROR_DIALOG)
        if ((fragment as? DialogFragment) == null) {
            if (error is NoNetworkException || error is VolleyError) {
                showError(NetworkErrorDialog())
            } else {
                showError(GenericErrorDialog())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LocationPickerBinding.inflate(inflater)
        // The non-null assertion holds because binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view reference so later safe calls on binding become no-ops.
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Keeps a loading dialog from a pending request from staying up while the fragment is
        // paused.
        dialogHelper.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
            viewModel.selection.observe(viewLifecycleOwner) { initState ->
                Logger.withTag("LocationPickerFragment").info("onViewCreated: InitState = $initState")
                // Loading shows the dialog; every other state hides it before the routing below
                // runs.
                when (initState) {
                    is InitState.Loading -> dialogHelper.showLoading()
                    else -> dialogHelper.hideLoading()
                }

                when (initState) {
                    is InitState.Ready -> {
                        // Registers the device for notifications before leaving for the main
                        // screen.
                        NotificationRegistrar.registerDevice(activity, true)
                        goNextStep()
                    }
                    InitState.LoginRequired -> {
                        // Builds a single sign-in button; the other two button slots are left
                        // null.
                        DialogHelper.createButtons(
                            getString(R.string.sign_in_title), null, null
                        ).run {
                            dialogHelper.showDialog(
                                getString(R.string.sorry),
                                getString(R.string.generic_error_message_header),
                                this
                            ) { _, _ ->
                                val intent = Intent(requireContext(), AuthenticationActivity::class.java)
                                // Opens authentication in LOGIN mode.
                                intent.putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                                // Puts splash beneath authentication in the new back stack, so
                                // backing out of login lands on splash.
                                TaskStackBuilder.create(requireContext())
                                    .addNextIntent(Intent(requireContext(), SplashActivity::class.java))
                                    .addNextIntent(intent)
                                    .startActivities()
                            }
                        }
                    }
                    is InitState.Error -> onServerRequestError(initState.error)
                    // This state and the ones below it, apart from Loading, send the user back to
                    // the splash activity.
                    InitState.Blocked -> NavigationActivityHelper.startSplashActivity(view.context)
                    InitState.Idle -> NavigationActivityHelper.startSplashActivity(view.context)
                    // Loading was already handled by the dialog switch above.
                    InitState.Loading -> Unit
                    InitState.Maintenance -> NavigationActivityHelper.startSplashActivity(view.context)
                    InitState.Offline -> NavigationActivityHelper.startSplashActivity(view.context)
                    InitState.ServiceUnavailable -> NavigationActivityHelper.startSplashActivity(view.context)
                    else -> NavigationActivityHelper.startSplashActivity(view.context)
                }
            }

            //Set initial state for the persistent segments.
            saveButton.isEnabled = false

            //Setup the segments.

            saveButton.setOnClickListener { viewModel.selectedGymId?.let(::onSaveGymSelected) }

            //Country container
            countrySpinner.setNextSmartSpinner(stateSpinner)
            countrySpinner.setVisibleOnlyWithMultipleItems(true)
            countrySpinner.setHint(R.string.spinner_country_hint)

            //State container
            stateSpinner.setNextSmartSpinner(studioSpinner)
            stateSpinner.setVisibleOnlyWithMultipleItems(true)
            stateSpinner.setHint(R.string.spinner_state_hint)

            //Studio container
            studioSpinner.setHint(R.string.spinner_studio_hint)
            // Only the studio spinner gets this listener, so only a studio pick toggles Save.
            studioSpinner.setOnItemSelectedListener(createOnGymItemSelectedListener())

            //Setup the listeners.
            viewModel.locations.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Error -> {
                        // Load failures go straight to the dialog without hiding loading, unlike
                        // onServerRequestError.
                        showError(result.error)
                    }
                    is Result.Success -> {
                        val locations = result.value
                        // The whole location list goes to the country spinner after
                        // SelectionItemHelper converts it.
                        countrySpinner.setSelectionItems(SelectionItemHelper.toSelectionItems(locations))

                        // if app user has only one option then go ahead and select it automatically
                        if (locations.size == 1) {
                            // With exactly one location, its id is stored without waiting for a
                            // spinner pick.
                            viewModel.selectedGymId = locations.first().id
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Shows the dialog in the child fragment manager under the tag that the lookup above checks.
     */
    private fun showError(dialogFragment: DialogFragment) {
        dialogFragment.show(childFragmentManager, ERROR_DIALOG)
    }

    companion object {
        /**
         * Shared by both showError overloads to find an already shown error dialog.
         */
        private const val ERROR_DIALOG = "LocationPickerFragment.ErrorDialog"
    }
}
