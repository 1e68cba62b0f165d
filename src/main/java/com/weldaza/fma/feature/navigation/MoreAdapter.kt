/*
 * List adapter for the More tab that diffs `Destination` items. A `UserBarcode` item is rendered
 * in a `ComposeView` through `MoreAdapterUserBarcodeViewMoreItemViewHolderBindClosure`, and every
 * other item is a single text row. `setOnItemSelectedListener` stores one listener in two places:
 * a strong field used by text rows and a `WeakReference` field that the closure can reach through
 * the adapter. Because the strong field holds the same object, the weak reference is not cleared
 * while that field is set.
 */
package com.weldaza.fma.feature.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Destination
import app.navigation.LoginState
import com.weldaza.properrideshop.R
import java.lang.ref.WeakReference

/**
 * Rows of the More tab: the member header with barcode, then one row per menu destination.
 */
class MoreAdapter : ListAdapter<Destination, RecyclerView.ViewHolder>(DestinationDiffCallback) {

    /**
     * Internal and held weakly. It stays null until `setOnItemSelectedListener` is called.
     */
    internal var onUserBarcodeItemClicked: WeakReference<(Destination) -> Unit>? = null
    private var onItemSelected: ((Destination) -> Unit)? = null

    /**
     * Text rows read `onItemSelected` at click time, so calling this after binding still affects
     * existing rows.
     */
    fun setOnItemSelectedListener(listener: (Destination) -> Unit) {
        onItemSelected = listener
        onUserBarcodeItemClicked = WeakReference(listener)
    }

    /**
     * The type depends only on the item's class: `UserBarcode` gets type 0 and everything else
     * gets type 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Destination.UserBarcode) VIEW_TYPE_USER_BARCODE else VIEW_TYPE_MENU_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // This strategy keeps the composition alive while `RecyclerView` detaches and
            // reattaches the view. It is disposed only when the view tree's lifecycle is
            // destroyed.
            VIEW_TYPE_USER_BARCODE -> UserBarcodeViewHolder(ComposeView(parent.context).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            })

            else -> MoreItemViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            )
        }

    /**
     * The cast is sound only because `UserBarcodeViewHolder` is created just for the `UserBarcode`
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is UserBarcodeViewHolder -> holder.bind(item as Destination.UserBarcode)
            is MoreItemViewHolder -> holder.bind(item)
        }
    }

    inner class UserBarcodeViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(item: Destination.UserBarcode) {
            // Throws `ClassCastException` unless the user state is `LoggedIn`, so a `UserBarcode`
            // item must only be listed for a signed-in user.
            val loggedIn = item.userState as LoginState.LoggedIn
            // Each bind replaces the previous composition content of this view.
            composeView.setContent {
                MoreAdapterUserBarcodeViewMoreItemViewHolderBindClosure(
                    userState = loggedIn.userState,
                    userId = loggedIn.subscriberClientCheckInId,
                    format = item.format,
                    locationName = item.locationName,
                    adapter = this@MoreAdapter,
                    item = item,
                )()
            }
        }
    }

    inner class MoreItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(android.R.id.text1)

        fun bind(item: Destination) {
            // `NoDestination` shows the sign-in string instead of its own title.
            title.text = if (item is Destination.NoDestination) {
                itemView.context.getString(R.string.sign_in)
            } else {
                item.title
            }
            // A null listener makes the click do nothing.
            itemView.setOnClickListener { onItemSelected?.invoke(item) }
        }
    }

    private object DestinationDiffCallback : DiffUtil.ItemCallback<Destination>() {
        /**
         * Two items are treated as the same row when their class and title match. For example, two
         * destinations of one class with equal titles are updated in place instead of being
         * replaced.
         */
        override fun areItemsTheSame(oldItem: Destination, newItem: Destination): Boolean =
            oldItem::class == newItem::class && oldItem.title == newItem.title

        /**
         * Relies on `equals`, so data-class items compare by all their properties.
         */
        override fun areContentsTheSame(oldItem: Destination, newItem: Destination): Boolean = oldItem == newItem
    }

    companion object {
        /**
         * Used only inside this adapter to tell the two row kinds apart.
         */
        private const val VIEW_TYPE_USER_BARCODE = 0
        private const val VIEW_TYPE_MENU_ITEM = 1
    }
}
