/*
 * Shows a list of VideoThumbnailViewModel items as data-bound thumbnails. onCreateViewHolder
 * inflates a VideoThumbnailBinding and ties it to the adapter's lifecycle owner. onBindViewHolder
 * only swaps the bound item, so a recycled holder keeps its binding and lifecycle setup.
 */
package com.weldaza.fma.feature.home.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import binding.VideoThumbnailBinding
import com.weldaza.fma.feature.common.widget.recyclerview.BindingViewHolder
import com.weldaza.fma.feature.common.widget.recyclerview.ItemDiffCallback
import com.weldaza.fma.feature.home.presentation.viewmodel.VideoThumbnailViewModel

class VideoThumbnailAdapter(private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<VideoThumbnailViewModel, BindingViewHolder<VideoThumbnailBinding>>(ItemDiffCallback()) {
    override fun onBindViewHolder(
        holder: BindingViewHolder<VideoThumbnailBinding>,
        position: Int
    ) {
        // The layout reads everything from item, so this assignment is the only per-position state
        // a holder gets.
        holder.binding.item = getItem(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<VideoThumbnailBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return VideoThumbnailBinding.inflate(layoutInflater, parent, false).apply {
            // Without a lifecycle owner, LiveData read by the layout's binding expressions would
            // not push later changes into the views.
            lifecycleOwner = this@VideoThumbnailAdapter.lifecycleOwner
        }.let { BindingViewHolder(it) }
    }
}
