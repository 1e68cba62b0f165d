/*
 * Holds a data binding so an adapter can reach the inflated views.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<VB : ViewDataBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)
