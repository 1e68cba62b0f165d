/*
 * Shows a list of UserIdentityState rows in data-bound UserItemBinding views, and ListAdapter
 * diffs each new list with UserIdentityDiffCallback. Every created binding gets the adapter's
 * lifecycle owner. A full bind sets the row's state and a click handler that reports the row's
 * userId. A bind with payloads only updates the selection icon.
 */
package com.weldaza.fma.feature.renmelix.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.binding.UserItemBinding
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.common.widget.recyclerview.BindingViewHolder

class UserIdentityAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: ((userId: IdentityUserId) -> Unit)?
) : ListAdapter<UserIdentityState, BindingViewHolder<UserItemBinding>>(UserIdentityDiffCallback()) {
    companion object {
        /**
         * These payloads are matched in the three-argument onBindViewHolder, which ignores any
         * other payload object.
         */
        private object Payload {
            const val SELECTION_CHANGED = "selection_changed"
        }
    }


    /**
     * Reads the item at the position captured when the row was bound and passes its userId to the
     * listener; nothing happens when the listener is null.
     */
    private fun handleItemClick(position: Int, view: View) {
        itemClickListener?.invoke(getItem(position).userId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<UserItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        return BindingViewHolder(UserItemBinding.inflate(inflater, parent, false).apply {
            // Lets LiveData expressions in the item layout observe with the adapter's lifecycle
            // owner.
            setLifecycleOwner(this@UserIdentityAdapter.lifecycleOwner)
        })
    }

    override fun onBindViewHolder(holder: BindingViewHolder<UserItemBinding>, position: Int) {
        holder.binding.user = getItem(position)
        holder.binding.root.setOnClickListener { view -> handleItemClick(position, view) }
    }

    /**
     * Applies partial updates from payloads instead of rebinding the whole item.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<UserItemBinding>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val item = getItem(position)

        // An empty payload list means a full rebind, which super routes to the two-argument
        // onBindViewHolder; with payloads, only the selected icon's visibility changes and the
        // rest of the row keeps its last bound values.
        when {
            payloads.isNotEmpty() -> {
                payloads.forEach { payload ->
                    when (payload) {
                        Payload.SELECTION_CHANGED -> {
                            holder.binding.selectedIcon.visibility =
                                if (item.isSelected) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

}
