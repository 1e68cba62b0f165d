/*
 * Base for loaders that run one Volley request at a time and turn its result into a RecyclerView
 * adapter. Subclasses build the request and pass the loader as both listeners, so results come
 * back through onResponse or onErrorResponse. A non-null request means a load is in flight, and
 * both callbacks clear it. Successful results go to a background thread, which runs onPreDeliver
 * and then posts adapter creation and delivery to a handler.
 */
package app.schedule.loader

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.listener.ResultListener
import requests.CancellablePaymentMethodsRequest
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.MBOTab
import java.time.ZonedDateTime

abstract class AbstractVolleyLoader<T>(
    context: Context?,
    mboTab: MBOTab
) : Response.Listener<T>, Response.ErrorListener {

    protected var request: CancellablePaymentMethodsRequest<T>? = null
        private set
    /**
     * From API 28 the handler posts asynchronously to the main looper. Below that, a plain Handler
     * uses the looper of the thread that constructs the loader.
     */
    private val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler.createAsync(Looper.getMainLooper())
    } else {
        Handler()
    }

    var resultListener: ResultListener? = null
    var mboTab: MBOTab = mboTab
    open var context: Context? = context

    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    open var lastUpdated: ZonedDateTime? = null

    /** True while a request is on its way. */
    val isLoading: Boolean
        get() = request != null

    protected abstract fun createRequest(): CancellablePaymentMethodsRequest<T>
    protected abstract fun createAdapter(response: T): RecyclerView.Adapter<out RecyclerView.ViewHolder>
    protected abstract fun errorMessageOf(exception: Exception?): String


    /**
     * Without a context no new adapter is built, so the listener receives whatever adapter was
     * built last, which may be null.
     */
    private fun deliverResult(response: T) {
        if (this.context != null) {
            this.adapter = createAdapter(response)
        }
        this.resultListener?.onResult(this, this.adapter)
    }

    private fun dispatchResponse(response: T) {
        onPreDeliver()
        handler.post { deliverResult(response) }
    }

    fun cancelRequest() {
        request?.let {
            it.cancel()
            request = null
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        request = null
        resultListener?.onError(this, errorMessageOf(error))
    }

    override fun onResponse(response: T) {
        request = null
        if (resultListener != null) {
            // Nothing is delivered when no listener is set. Otherwise onPreDeliver runs on this
            // new thread and createAdapter runs on the handler's thread.
            Thread { dispatchResponse(response) }.start()
        }
    }

    /**
     * Cancels any running request before replacing it, so only the newest request stays
     * referenced.
     */
    fun refresh() {
        val current = this.request
        current?.cancel()
        this.request = this.createRequest()
    }

    protected open fun onPreDeliver() {}
}
