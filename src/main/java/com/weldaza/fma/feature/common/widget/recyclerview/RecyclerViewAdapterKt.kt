/*
 * Finds an adapter of the given class on the RecyclerView. It returns the adapter itself if it
 * matches, or else the first matching child of a ConcatAdapter, and null otherwise.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

fun <R> RecyclerView.findAdapter(type: Class<R>): R? {
    return when {
        type.isInstance(adapter) -> {
            @Suppress("UNCHECKED_CAST")
            adapter as R?
        }
        // Only direct children of the ConcatAdapter are searched, in their order.
        adapter is ConcatAdapter -> {
            (adapter as? ConcatAdapter)
                    ?.adapters
                    ?.filter(type::isInstance)
                    ?.firstOrNull()
                    ?.let {
                        @Suppress("UNCHECKED_CAST")
                        it as R?
                    }
        }
        else -> null
    }
}
