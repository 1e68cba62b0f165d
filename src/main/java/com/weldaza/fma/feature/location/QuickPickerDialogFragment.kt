/*
 * Shows a dialog that lists nearby locations, lets the user switch to one, star favorites or ask
 * for the full location list, and reports what happened both to an optional Listener and as a
 * fragment result. onCreateDialog inflates the view, posts an Idle result, wires LiveData
 * observers from the view model and then calls showList to start loading. Picking a row runs
 * selectLocation, converts its Result2 into a QuickPickerResult, sends it and dismisses.
 * QuickPickerResult.toBundle and BundleParser.fromBundle must agree on the RA_ codes and the keys
 * in the companion object.
 */
package com.weldaza.fma.feature.location

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.fma.util.DialogHelper
import com.weldaza.fma.util.NotificationRegistrar
import com.weldaza.fma.util.StarCheckboxDrawables
import com.weldaza.fma.views.fragments.dialogs.viewmodels.QuickPickerViewModel
import com.weldaza.properrideshop.R
import com.newrelic.agent.android.instrumentation.Instrumented
import app.binding.QuickPickerDialogBinding
import app.model2.WapLocationEntity
import org.koin.androidx.viewmodel.ext.android.viewModel
import breadcrumbs.Region
import state.ClientState

@Instrumented
class QuickPickerDialogFragment : DialogFragment(), QuickPickerItemArrayAdapter.QuickPickerItemListener {
    interface Listener {
        fun onOtherLocations()
        fun onLocationResult(result: Result2<ClientState>)
    }

    /**
     * Outcomes sent to whoever listens on the result key; each variant is stored under exactly one
     * RA_ action code.
     */
    sealed class QuickPickerResult {
        /**
         * Nothing has happened, carry on as you were...
         */
        object Idle : QuickPickerResult()

        /**
         * User is requesting the full list of locations
         */
        object OtherLocations : QuickPickerResult()

        /**
         * User has chosen a new location.
         */
        data class LocationSelected(val siteId: Long, val subscriberClientState: ClientState) : QuickPickerResult()

        /**
         * An error occurred while switching to the selected location
         */
        data class Error(val error: Throwable) : QuickPickerResult()

        /**
         * Always writes RESULT_ACTION; only LocationSelected and Error add payload keys, so
         * readers must branch on the action first.
         */
        fun toBundle(): Bundle = when (this) {
            Idle -> bundleOf(
                RESULT_ACTION to RA_IDLE,
            )

            OtherLocations -> bundleOf(
                RESULT_ACTION to RA_OTHER_LOCATIONS,
            )

            is LocationSelected -> bundleOf(
                RESULT_ACTION to RA_LOCATION_SELECTED,
                RESULT_SITEID to siteId,
                RESULT_CLIENT_STATE to subscriberClientState,
            )

            is Error -> bundleOf(
                RESULT_ACTION to RA_ERROR,
                RESULT_ERROR_TYPE to this.error
            )
        }

        companion object BundleParser {
            /**
             * getInt returns 0 when RESULT_ACTION is missing, and 0 matches no RA_ code, so such a
             * bundle falls through to error() and throws IllegalStateException.
             */
            fun fromBundle(bundle: Bundle): QuickPickerResult =
                when (bundle.getInt(RESULT_ACTION)) {
                    RA_IDLE -> Idle
                    RA_OTHER_LOCATIONS -> OtherLocations
                    RA_LOCATION_SELECTED -> {
                        val siteId = bundle.getLong(RESULT_SITEID)
                        // A missing or unreadable client state becomes ClientState.Unknown instead
                        // of failing the whole parse.
                        val clientState =
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getParcelable(
                                    RESULT_CLIENT_STATE,
                                    ClientState::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getParcelable<ClientState>(RESULT_CLIENT_STATE)
                            }) ?: ClientState.Unknown
                        LocationSelected(siteId, clientState)
                    }
                    RA_ERROR -> {
                        // Read back as Serializable, since bundleOf stored the Throwable that way,
                        // then cast to Throwable.
                        val error: Throwable =
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(
                                    RESULT_ERROR_TYPE,
                                    Throwable::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getSerializable(RESULT_ERROR_TYPE)
                            }) as Throwable
                        Error(error)
                    }
                    else -> error("Unrecognized result action")
                }
        }
    }

    private val viewModel: QuickPickerViewModel by viewModel()

    /**
     * Null when there are no arguments or no region; otherwise the region is turned into its code
     * before being passed to selectLocation.
     */
    private fun getRegion(): String? =
        args?.region?.let { Region.toCode(it) }

    /**
     * Null here makes sendResult fall back to RESULT_KEY_DEFAULT.
     */
    private fun getResultKey(): String? =
        args?.resultListenerKey

    /**
     * Set by the host; each callback is skipped while it is null.
     */
    var listener: Listener? = null

    /**
     * Lives from the end of onCreateDialog until onDestroyView; showList reads it with safe calls
     * so it tolerates the null window.
     */
    private var binding: QuickPickerDialogBinding? = null

    /**
     * Parsed once on first access; stays null if the fragment was created without arguments.
     */
    private val args: QuickPickerDialogFragmentArgs? by lazy {
        arguments?.let { QuickPickerDialogFragmentArgs.fromBundle(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = DialogHelper.createDialogBuilder(requireContext())
        // Replaces any earlier result under the same key, so a listener never sees an outcome left
        // over from a previous showing.
        sendResult(QuickPickerResult.Idle)

        val binding = QuickPickerDialogBinding.inflate(layoutInflater).apply {
            // the "other locations" button hands off to the full location list
            pickerOtherLocations.setOnClickCallback {
                sendResult(QuickPickerResult.OtherLocations)
                // The result is sent before dismissing, and the listener is called last, after the
                // dialog is already going away.
                dismiss()
                listener?.onOtherLocations()
            }

            // create custom checkbox drawable
            val themedContext = ContextThemeWrapper(context, com.weldaza.properrideshop.R.style.QuickPickerCheckboxStarsSelected)
            // The theme overlay supplies the colours StarCheckboxDrawables uses for the favorite
            // star.
            header.favoriteCheckBox.setBackground(StarCheckboxDrawables.create(themedContext))

            // attach list adapter
            list.adapter = QuickPickerItemArrayAdapter(this@QuickPickerDialogFragment)
        }

        dialogBuilder.apply {
            setTitle(R.string.switch_studio)

            // The fragment itself is the lifecycle owner here, because the view is built inside
            // onCreateDialog, not onCreateView.
            viewModel.isLoading().observe(this@QuickPickerDialogFragment) { isUiLoading ->
                binding.loading.isVisible = isUiLoading
            }

            viewModel.locations().observe(this@QuickPickerDialogFragment) {

                // Only one of list and error layout is shown per emission; the loading indicator
                // is driven separately by isLoading.
                binding.emptyLayout.emptyLayout.isVisible = it is Result2.Error
                binding.list.isVisible = it is Result2.Success

                when (it) {
                    is Result2.Success -> {
                        binding.header.title.text = it.value.selectedLocation.locationName
                        binding.header.subtitle.text = it.value.selectedLocation.state
                        binding.header.favoriteCheckBox.setChecked(it.value.selectedLocation.isFavorite)
                        binding.pickerOtherLocations.isVisible = it.value.showOtherLocationsButton
                        (binding.list.adapter as? QuickPickerItemArrayAdapter)?.setItems(it.value.wapLocations)
                        // Replaced on every success, so the header checkbox always toggles the
                        // most recently loaded selected location.
                        binding.header.favoriteCheckBox.setOnCheckedChangeListener { _, isChecked ->
                            viewModel.setFavorite(it.value.selectedLocation, isChecked)
                        }
                    }
                    is Result2.Error -> {
                        // A NoNetworkException gets the network-specific wording; both branches
                        // retry through showList, which hides the error and reloads.
                        if (it.error is NoNetworkException) {
                            binding.emptyLayout.bindErrorMessage(
                                this@QuickPickerDialogFragment.getString(R.string.generic_error_message_network_unavailable_header),
                                this@QuickPickerDialogFragment.getString(R.string.generic_error_message_network_unavailable_sub_header)
                            ) {
                                this@QuickPickerDialogFragment.showList()
                            }
                        } else {
                            binding.emptyLayout.bindErrorMessage(
                                this@QuickPickerDialogFragment.getString(R.string.generic_error_message_header),
                                this@QuickPickerDialogFragment.getString(R.string.generic_error_message_sub_header)
                            ) { this@QuickPickerDialogFragment.showList() }
                        }
                    }
                }
            }

            setView(binding.root)
            setCancelable(true)
        }

        // On a first creation this.binding is still null, so only loadLocations has an effect; the
        // observers then set visibility.
        showList()
        this.binding = binding

        return dialogBuilder.create()
    }

    /**
     * Hides the error layout, shows the list and asks the view model for fresh locations; used for
     * the first load and for retries.
     */
    private fun showList() {
        binding?.emptyLayout?.emptyLayout?.isGone = true
        binding?.list?.isVisible = true
        viewModel.loadLocations()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not kept alive.
        binding = null
    }

    override fun onCheckedChanged(adapter: QuickPickerItemArrayAdapter, position: Int, isChecked: Boolean) {
        // Rows whose item cannot be found are ignored.
        val item = adapter.getItem(position) ?: return
        viewModel.setFavorite(item, isChecked)
    }

    override fun onItemSelected(selectedItem: WapLocationEntity) {
        // Stops an outside tap from dismissing the dialog while the switch is in progress;
        // setCancelable(true) still lets back cancel.
        dialog?.setCanceledOnTouchOutside(false)
        // Each selection adds a new observer; every emission notifies the listener, sends a result
        // and dismisses.
        viewModel.selectLocation(selectedItem, getRegion()).observe(this) {
            listener?.onLocationResult(it)
            val result: QuickPickerResult = when (it) {
                is Result2.Error -> QuickPickerResult.Error(it.error)
                is Result2.Success -> QuickPickerResult.LocationSelected(
                    selectedItem.siteId,
                    it.value
                )
            }
            // Registration runs for both success and error, but only while the fragment is
            // attached to an activity.
            activity?.let { activity ->
                NotificationRegistrar.registerDevice(
                    activity,
                    true
                )
            }
            sendResult(result)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Uses the key from the arguments, else RESULT_KEY_DEFAULT, so hosts created through
     * newInstance and through bare construction listen on the same key.
     */
    private fun sendResult(result: QuickPickerResult) {
        setFragmentResult(
            getResultKey() ?: RESULT_KEY_DEFAULT,
            result.toBundle()
        )
    }

    companion object {
        private const val RESULT_KEY_DEFAULT = "location.quickpicker.dialog.result"

        private const val RESULT_ACTION = "location.quickpicker.dialog.result.action"

        /**
         * Action codes start at 1 so that getInt's default of 0 never decodes as a valid action.
         */
        private const val RA_IDLE = 1
        private const val RA_OTHER_LOCATIONS = 2
        private const val RA_LOCATION_SELECTED = 3
        private const val RA_ERROR = 4

        private const val RESULT_SITEID = "location.quickpicker.dialog.result.siteid"
        private const val RESULT_CLIENT_STATE = "location.quickpicker.dialog.result.clientState"
        private const val RESULT_ERROR_TYPE = "location.quickpicker.dialog.result.error"

        /**
         * Builds arguments carrying the region and the default result key; the dialog reads both
         * back through args.
         */
        fun newInstance(region: String): QuickPickerDialogFragment = QuickPickerDialogFragment().apply {
            this.arguments = bundleOf(
                "region" to region,
                "resultListenerKey" to RESULT_KEY_DEFAULT,
            )
        }
    }
}
