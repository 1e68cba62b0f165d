// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.ui

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mindbodyonline.pickaspot.domain.LocationPicker
import com.mindbodyonline.pickaspot.domain.RoomLayout
import com.mindbodyonline.pickaspot.domain.Spot
import com.mindbodyonline.pickaspot.domain.exception.SpotAlreadyReservedException
import com.mindbodyonline.pickaspot.ui.param.ClassConfiguration
import com.mindbodyonline.pickaspot.ui.param.ClassConfigurationAndroid
import com.mindbodyonline.pickaspot.ui.result.ReservationResult
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Shows the room of a class and lets the client hold a spot. The outcome is sent to the parent
 * fragment manager as a fragment result under [REQUEST_KEY] (read it with [reservationResultFrom]).
 */
class PickASpotFragment : Fragment() {

    private val repository: LocationPicker by lazy { KoinJavaComponent.get(LocationPicker::class.java) }

    private lateinit var configuration: ClassConfiguration
    private lateinit var clientId: String
    private lateinit var statusView: TextView
    private lateinit var progress: ProgressBar
    private lateinit var grid: GridLayout
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val android = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARG_CLASS_CONFIGURATION, ClassConfigurationAndroid::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARG_CLASS_CONFIGURATION)
        }
        configuration = requireNotNull(android) { "$ARG_CLASS_CONFIGURATION is required" }.toDomain()
        clientId = requireNotNull(args.getString(ARG_CLIENT_ID)) { "$ARG_CLIENT_ID is required" }
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish(ReservationResult.Cancelled)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = dp(16)
        val title = TextView(context).apply {
            text = requireArguments().getString(ARG_TOOLBAR_TITLE).orEmpty()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setPadding(padding, padding, padding, padding / 2)
        }
        statusView = TextView(context).apply { setPadding(padding, 0, padding, padding / 2) }
        progress = ProgressBar(context)
        grid = GridLayout(context).apply { setPadding(padding, padding / 2, padding, padding) }
        val skip = Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { finish(ReservationResult.Cancelled) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(statusView)
            addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { gravity = Gravity.CENTER_HORIZONTAL })
            addView(
                ScrollView(context).apply { addView(HorizontalScrollView(context).apply { addView(grid) }) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
            )
            addView(skip, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadLayout()
    }

    private fun loadLayout() {
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val layout = try {
                repository.getRoomLayout(configuration.classId, configuration.classLocation)
            } catch (e: Exception) {
                setLoading(false)
                statusView.text = e.message
                return@launch
            }
            setLoading(false)
            when {
                layout == null -> finish(ReservationResult.Cancelled)
                layout.availableSpots == 0 -> finish(ReservationResult.Full)
                else -> showLayout(layout)
            }
        }
    }

    private fun showLayout(layout: RoomLayout) {
        grid.removeAllViews()
        grid.rowCount = layout.numberOfRows.coerceAtLeast(1)
        grid.columnCount = layout.numberOfColumns.coerceAtLeast(1)
        statusView.text = layout.name.orEmpty()
        val readOnly = configuration.readOnly
        layout.spots.forEach { spot ->
            val button = Button(requireContext()).apply {
                text = spot.label.value
                isEnabled = spot.isSelectable && !readOnly
                setOnClickListener { reserve(spot) }
            }
            grid.addView(button, GridLayout.LayoutParams(
                GridLayout.spec(spot.coordinate.rowPosition.coerceIn(0, grid.rowCount - 1)),
                GridLayout.spec(spot.coordinate.columnPosition.coerceIn(0, grid.columnCount - 1)),
            ).apply { width = dp(56); height = dp(56) })
        }
    }

    private fun reserve(spot: Spot) {
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val reservation = repository.reserveSpot(configuration.classId, configuration.classLocation, clientId, spot.label)
                finish(ReservationResult.Reserved(reservation.reservationId.value, reservation.spotId.value))
            } catch (e: SpotAlreadyReservedException) {
                loadLayout()
            } catch (e: Exception) {
                setLoading(false)
                statusView.text = e.message
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        grid.isEnabled = !loading
    }

    private fun finish(result: ReservationResult) {
        if (finished) return
        finished = true
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to result))
        parentFragmentManager.popBackStack()
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        const val REQUEST_KEY = "reservation_result_request_key"
        const val RESULT_KEY = "reservation_result"
        const val ARG_CLASS_CONFIGURATION = "class_configuration"
        const val ARG_CLIENT_ID = "client_id"
        const val ARG_TOOLBAR_TITLE = "toolbar_title"

        /** The result in a bundle delivered under [REQUEST_KEY]; a bundle without one means cancelled. */
        @JvmStatic
        fun reservationResultFrom(bundle: Bundle): ReservationResult {
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(RESULT_KEY, ReservationResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(RESULT_KEY)
            }
            return result ?: ReservationResult.Cancelled
        }
    }
}
