package sdk.pendo.io.capture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import java.util.HashSet
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import sdk.pendo.io.callbacks.BitmapCaptureCallback
import sdk.pendo.io.encoding.ScreenshotEncoder
import sdk.pendo.io.focus.CaptureState
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.snapshot.ScreenshotTaker
import sdk.pendo.io.snapshot.ViewHierarchySerializer

/**
 * A class responsible for managing the screen capture process of the Activity from which it is
 * called. Operates in background as a coroutine.
 *
 */

internal class CaptureScreenJob(private var listener: CaptureListener) : CoroutineScope, BitmapCaptureCallback {

    /**
     * Registered under the standard CoroutineExceptionHandler key, so uncaught failures in
     * coroutines launched from this scope reach this handler rather than the thread's default
     * handler.
     */
    private val coroutineExceptionHandler = CaptureExceptionHandler(CoroutineExceptionHandler, this)
    // To hold the context parameters of the coroutine like the Job and the surrounding thread
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(job).plus(coroutineExceptionHandler)
    // A Job object that serves as the parent job of the block the execution runs in.
    private var job: Job = Job()
    // The Json containing all the ui elements to be eventually utilized in interpretation of
    // the snapshot.
    private var captureJson: JSONArray? = null

    /**
     * Interface used to notify that the capture has finished.
     */
    internal interface CaptureListener {
        fun onFinished()
    }

    /**
     * Exception handler for CaptureScreenJob.
     */
    private class CaptureExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>,
        private val captureScreenJob: CaptureScreenJob): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        // Callback triggered when an exception occurred
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Logging is posted back to the main thread through this object's own scope, not run
            // on the thread where the failure surfaced.
            captureScreenJob.launch(Dispatchers.Main) {
                PendoLogger.e(exception)
            }
        }
    }
    /**
     * Notifies the listener that the capture has finished.
     */
    private fun notifyListener(){
        listener.onFinished()
    }

    /**
     *  The code that will run in the background to create the capture and json data.
     *
     *  @param activity is the activity of which we need to create a snapshot.
     *  @param rootViews is the views of the activity of which we need to create a snapshot.
     */
    private suspend fun doInBackground(activity: Activity, rootViews: HashSet<View>) {

        // captureJson is assigned before the screenshot is requested. processBitmap therefore
        // encodes this capture's hierarchy, or an empty array when serialization returns null.
        withContext(Dispatchers.Default) {
            try {
                CaptureState.prepare()

                //Create json
                captureJson = ViewHierarchySerializer.serialize(rootViews, true)?: JSONArray()

                //Create Bitmap
                ScreenshotTaker.capture(activity, this@CaptureScreenJob)

            } catch (e: Exception) {
                // A failure is logged and swallowed here. onFinished is only ever called from
                // onBitmapCaptured, so the listener is not notified on this path.
                PendoLogger.e(e, "Screen capture background operation")
            }
        }
    }

    /**
     * Resides on Main Thread and execute the doInBackground function
     * in a new coroutine in the Default thread.
     */
    fun executeTask(activity: Activity, rootViews: HashSet<View>): Job {
        // Starts on Dispatchers.Main from coroutineContext. The returned Job lets the caller
        // cancel or join the capture.
        return launch { doInBackground(activity, rootViews) }
    }

    /**
     * Encodes the screenshot together with the captured json.
     */
    private fun processBitmap(bitmap: Bitmap) {
        ScreenshotEncoder.encode(captureJson, bitmap)
    }

    /**
     * A callback for when the Bitmap is ready.
     *
     * @param bitmap is the screen shot
     */
    override fun onBitmapCaptured(bitmap: Bitmap) {
        // Encoding is invoked before the listener is told the capture has finished.
        processBitmap(bitmap)
        notifyListener()
    }
}
