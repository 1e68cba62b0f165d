package sdk.pendo.io.focus

import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.pendo.io.listeners.PendoCaptureHolder
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.util.FocusUtils
import sdk.pendo.io.views.custom.PendoBackCapture

/**
 * Class responsible for custom focus management and input handling.
 * This class provides focus handling to be able to identify back presses.
 *
 * @param dispatcher The coroutine dispatcher used for executing operations, defaulting to
 * the immediate main dispatcher.
 */

internal class FocusHandler(private val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate) {

    // WeakReference to the current screen's root ViewGroup, allowing GC if necessary
    private var currentViewRef: WeakReference<ViewGroup>? = null

    // Map that associates root view hash codes with PendoBackCapture instances.
    // Uses WeakReferences to allow GC when the views are no longer needed.
    private val captureViews = HashMap<Int, WeakReference<PendoBackCapture>>()
    
    // Global focus
    private var focusObserver: ViewTreeObserver? = null
    /**
     * Kept so it can be removed from the previous observer when a different ViewTreeObserver
     * arrives.
     */
    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    // Current view id, default invalid id
    private var currentViewId: Int = -1

    /**
     * Find the [PendoBackCapture] corresponding to the current visible view.
     *
     * @return The [PendoBackCapture] instance corresponding to the current view, or null if not found.
     */
    private fun findCurrentCapture(): PendoBackCapture? {
        // Retrieve current view
        val currentViewRoot = currentViewRef?.get() ?: return null

        // Retrieve or create a PendoBackCapture view for the current view
        val capture = captureViews[currentViewId]?.get()

        // A cached capture view may have been detached; it is re-added to the current root instead
        // of creating a second instance.
        capture?.also {
            // Found the view

            // If existing view does not have a parent
            if (it.parent == null) {
                // Adding the PendoBackCapture to the view root
                addPendoBackCaptureToViewGroup(currentViewRoot, it)
            }

            return it
        }

        // capture or [it] is not found
        return PendoBackCapture(currentViewRoot.context).also {

            // Save the PendoBackCapture view into the captureViews map
            // WeakReference ensures the view is eligible for GC if no longer in use
            captureViews[currentViewId] = WeakReference(it)

            // Adding the PendoBackCapture to the view root
            addPendoBackCaptureToViewGroup(currentViewRoot, it)
        }
    }

    /**
     * The lock only covers scheduling the coroutine. The parent check, removal and addView run
     * later on dispatcher.
     */
    @Synchronized
    private fun addPendoBackCaptureToViewGroup(currentViewRoot: ViewGroup, pendoBackCapture: PendoBackCapture) {
        // Launch in a coroutine to ensure the operation is asynchronous
        GlobalScope.launch(dispatcher) {
            // A capture view can have only one parent, so it is removed from any other parent
            // before being added to the current root.
            try {
                // Already added
                if (pendoBackCapture.parent == currentViewRoot) return@launch
                // Check if the pendoBackCapture already has a parent
                pendoBackCapture.parent?.let { parent ->
                    // Remove it
                    (parent as? ViewGroup)?.removeView(pendoBackCapture)
                }

                // Adding the PendoBackCapture to the view root
                currentViewRoot.addView(pendoBackCapture)
            } catch (e: Exception) {
                PendoLogger.w(e,"Error adding pendoBackCapture")
            }
        }
    }

    /**
     * Prepares and sets the appropriate focus listener on the current activity window to enable
     * custom focus handling.
     *
     * @param viewTree [ViewTreeObserver] corresponding to the activity window layout.
     * @param currentViewRef WeakReference to the current active [ViewGroup] to be tagged.
     */
    fun setFocusListener(viewTree: ViewTreeObserver, currentViewRef: WeakReference<ViewGroup>) {
        // With Dispatchers.Main.immediate this body runs inline when already on the main thread.
        // Otherwise it is queued to the main thread.
        GlobalScope.launch(dispatcher) {
            try {
                var capture: PendoBackCapture? = null
                
                // Identity check on the observer. Re-registering only when it changes keeps one
                // focus listener per observer.
                if (focusObserver != viewTree) {
                    // Global focus
                    focusObserver?.removeOnGlobalFocusChangeListener(focusListener)

                    focusObserver = viewTree
                    this@FocusHandler.currentViewRef = currentViewRef
                    // If the view is already collected the id becomes 0. findCurrentCapture still
                    // returns null then, because currentViewRef.get() is null.
                    this@FocusHandler.currentViewId = currentViewRef.get()?.hashCode() ?: 0

                    // Prepare the PendoBackCapture view
                    capture =
                        // Find the current capture view
                        findCurrentCapture()?.also {
                            // Set focus changes for the current activity window
                            focusListener = PendoCaptureHolder(it).apply {
                                // The listener is registered only when a capture view was found.
                                viewTree.addOnGlobalFocusChangeListener(this)
                            }
                        }
                } else {
                    // Same observer: the existing focus listener stays, and the capture view is
                    // only looked up and reattached if needed.
                    capture =
                        // Find the current capture view
                        findCurrentCapture()
                }

                // Found pendoCapture?
                capture?.also {
                        // Runs in both branches, so every call re-evaluates which view gets the
                        // key listener.
                        addKeyListenerToCurrentFocusedViewOrToPendoBackCapture(it)
                    }
            } catch (e: Exception) {
                // Failures are logged as warnings and not rethrown, so a GlobalScope coroutine
                // never reaches the default uncaught handler.
                PendoLogger.w(e,"Error adding Focus Listener")
            }
        }
    }

    /**
     * Attaches a key listener to the currently focused view, or requests focus on the
     * PendoBackCapture view if no view under the current root has focus.
     *
     * The key listener is responsible for handling custom key events, such as the back button press.
     *
     * @param capture The PendoBackCapture instance used for the key handling.
     */
    private fun addKeyListenerToCurrentFocusedViewOrToPendoBackCapture(capture: PendoBackCapture) {
        // Launch in a coroutine to ensure the operation is asynchronous
        GlobalScope.launch(dispatcher) {

            // Find the view that currently has focus
            currentViewRef?.get()?.findFocus()?.also {
                // Attach the listener to it
                FocusUtils.attachKeyListener(it, capture)
                // Focus remains as it is
            } ?: run {
                // Request focus on the capture view
                capture.requestFocus()
            }
        }
    }
}
