/*
 * Shows a list of WhatsHotThumbnailViewModel items as data-bound thumbnails. Each new holder
 * inflates a WhatsHotThumbnailBinding and gets the adapter's lifecycle owner. Binding a position
 * then only sets the item, so a recycled holder reuses its existing binding.
 */
package com.weldaza.fma.feature.home.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import binding.WhatsHotThumbnailBinding
import com.weldaza.fma.feature.common.widget.recyclerview.BindingViewHolder
import com.weldaza.fma.feature.common.widget.recyclerview.ItemDiffCallback
import com.weldaza.fma.feature.home.presentation.viewmodel.WhatsHotThumbnailViewModel

class WhatsHotThumbnailAdapter(private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<WhatsHotThumbnailViewModel, BindingViewHolder<WhatsHotThumbnailBinding>>(
        ItemDiffCallback()
    ) {
    override fun onBindViewHolder(
        holder: BindingViewHolder<WhatsHotThumbnailBinding>,
        position: Int
    ) {
        // Setting item is the only per-position step, because the layout takes all its values from
        // it.
        holder.binding.item = getItem(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<WhatsHotThumbnailBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return WhatsHotThumbnailBinding.inflate(layoutInflater, parent, false).apply {
            // The layout needs this owner so that LiveData observed in its expressions keeps
            // updating the views after the first bind.
            lifecycleOwner = this@WhatsHotThumbnailAdapter.lifecycleOwner
        }.let { BindingViewHolder(it) }
    }
}
