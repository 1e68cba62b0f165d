/*
 * Shows one footer row while content is loading or has failed, and no row otherwise. setLoadState
 * compares the old and new state, notifies the RecyclerView about position 0 and then stores the
 * new state, which getItemCount and onBindViewHolder read.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.LoadingStateBinding
import com.weldaza.fma.feature.common.view.setOnClickCallback

class LoadingStateAdapter(
        private val retry: (() -> Unit)? = null
) : RecyclerView.Adapter<LoadingStateAdapter.LoadingStateViewHolder>() {

    private var loadState: LoadState = LoadState.NotLoading

    override fun onBindViewHolder(holder: LoadingStateViewHolder, position: Int) =
            holder.bind(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingStateViewHolder {
        val binding = LoadingStateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return LoadingStateViewHolder(binding)
    }

    fun setLoadState(loadingState: LoadState) {
        // Equal states are ignored; two Error values are equal only when they hold equal
        // Throwables.
        if (this.loadState != loadingState) {
            val wasLoading = isLoadingState(this.loadState)
            val isLoading = isLoadingState(loadingState)
            when {
                // Loading to NotLoading takes the count from 1 to 0, so row 0 is removed.
                wasLoading && !isLoading -> {
                    notifyItemRemoved(0)
                }
                isLoading && !wasLoading -> {
                    notifyItemInserted(0)
                }
                // Loading to Error keeps one row but rebinds it so that the icon and message
                // switch.
                wasLoading && isLoading -> {
                    notifyItemChanged(0)
                }
            }
            this.loadState = loadingState
        }
    }

    override fun getItemCount(): Int = if (isLoadingState(loadState)) 1 else 0

    private fun isLoadingState(loadState: LoadState): Boolean {
        return loadState is LoadState.Loading || loadState is LoadState.Error
    }

    inner class LoadingStateViewHolder(
            private val binding: LoadingStateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState) {
            with(binding) {
                // An Error without a retry callback shows neither the message nor the icon.
                errorMessage.isVisible = loadState is LoadState.Error && retry != null
                loadingIcon.isVisible = loadState is LoadState.Loading

                // Clicking the row runs retry, if given, whatever the state.
                itemView.setOnClickCallback { retry?.invoke() }
            }
        }
    }
}
