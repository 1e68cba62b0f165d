package com.weldaza.fma.feature.renmelix.presentation

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares [UserIdentityState] items by user; a change of the selection alone is delivered as a
 * `selection_changed` payload so that only the selection mark is updated.
 */
class UserIdentityDiffCallback : DiffUtil.ItemCallback<UserIdentityState>() {

    override fun areItemsTheSame(oldItem: UserIdentityState, newItem: UserIdentityState): Boolean =
        oldItem.userId == newItem.userId

    override fun areContentsTheSame(oldItem: UserIdentityState, newItem: UserIdentityState): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: UserIdentityState, newItem: UserIdentityState): Any? =
        if (oldItem.copy(isSelected = newItem.isSelected) == newItem) SELECTION_CHANGED else null

    private companion object {
        const val SELECTION_CHANGED = "selection_changed"
    }
}
