package app.listener

import androidx.recyclerview.widget.RecyclerView
import app.schedule.loader.AbstractVolleyLoader

/**
 * Receives what a list loader produced: the adapter for its items, or an error message.
 */
interface ResultListener {
    fun onResult(loader: AbstractVolleyLoader<*>, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?)

    fun onError(loader: AbstractVolleyLoader<*>, message: String)
}
