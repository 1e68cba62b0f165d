package com.weldaza.fma.feature.common.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * @param index The [RecyclerView.Adapter] position within the [RecyclerView.getAdapter] that this
 * [PaddingItemDecoration] should apply to.
 * @param direction The side of the view to be padded.
 * @param value The number of pixels used for padding for this decoration.
 */
class PaddingItemDecoration(
    private val index: ItemSelector,
    private val direction: PaddingDirection,
    private val value: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) {
        // An unmatched position returns early, leaving outRect untouched. With no adapter,
        // LastItem targets position -1, so nothing matches.
        when (index) {
            is ItemSelector.FirstItem -> if (itemPosition != 0) return
            is ItemSelector.LastItem -> if (itemPosition != (parent.adapter?.itemCount ?: 0) - 1) return
            is ItemSelector.SpecificItem -> if (itemPosition != index.position) return
        }
        // Only the named sides are set. For example, TOP with value 16 gives 16px above the item
        // and leaves the other sides as they were.
        when (direction) {
            PaddingDirection.TOP -> outRect.top = value
            PaddingDirection.LEFT -> outRect.left = value
            PaddingDirection.RIGHT -> outRect.right = value
            PaddingDirection.BOTTOM -> outRect.bottom = value
            PaddingDirection.ALL -> {
                outRect.top = value
                outRect.left = value
                outRect.right = value
                outRect.bottom = value
            }
        }
    }
}
