/*
 * Fills an EmptyLayoutBinding for three states: a plain empty message, an empty message with an
 * optional action button, and an error with a refresh button. Each state tints its icon with the
 * same neutral color, hides the sub-header when it is blank, and sets the visibility of both
 * buttons every time, so a binding reused across states keeps no button from an earlier state.
 */
package com.weldaza.fma.feature.common.view

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.EmptyLayoutBinding
import app.graphics.tintAll
import app.share.tintDrawable
import com.weldaza.properrideshop.R

fun EmptyLayoutBinding.bindEmptyMessage(header: String, subHeader: String, @DrawableRes iconResource: Int) {
    val iconDrawable = root.context.tintDrawable(ContextCompat.getColor(root.context, R.color.bma_neutral_2), iconResource)
    emptyActionButton.visibility = View.GONE
    emptyIcon.setImageDrawable(iconDrawable)
    emptyHeader.text = header
    // A blank sub-header such as "   " is hidden rather than left as empty space, though its text
    // is still assigned.
    emptySubHeader.visibility = if (subHeader.isBlank()) View.GONE else View.VISIBLE
    emptySubHeader.text = subHeader
    refreshButton.visibility = View.GONE
}

fun EmptyLayoutBinding.bindEmptyMessageWithAction(
    header: String,
    subHeader: String,
    @DrawableRes iconResource: Int,
    buttonActionText: String? = null,
    buttonAction: ((View) -> Unit)? = null
) {
    val iconDrawable = root.context.tintDrawable(ContextCompat.getColor(root.context, R.color.bma_neutral_2), iconResource)
    // The button shows only when buttonAction is non-null; buttonActionText alone does not make it
    // visible.
    emptyActionButton.visibility = if (buttonAction != null) View.VISIBLE else View.GONE
    emptyActionButton.text = buttonActionText
    // The click callback is set even without an action, and clicks then do nothing because of the
    // safe call.
    emptyActionButton.setOnClickCallback { v ->
        buttonAction?.invoke(v)
    }
    emptyIcon.setImageDrawable(iconDrawable)
    emptyHeader.text = header
    emptySubHeader.visibility = if (subHeader.isBlank()) View.GONE else View.VISIBLE
    emptySubHeader.text = subHeader
    refreshButton.visibility = View.GONE
}

fun EmptyLayoutBinding.bindErrorMessage(header: String, subHeader: String, refreshAction: (View) -> Unit) {
    val iconDrawable =
        root.context.tintDrawable(ContextCompat.getColor(root.context, R.color.bma_neutral_2), R.drawable.ic_error)
    emptyIcon.setImageDrawable(iconDrawable)
    emptyHeader.text = header
    emptySubHeader.visibility = if (subHeader.isBlank()) View.GONE else View.VISIBLE
    emptySubHeader.text = subHeader
    emptyActionButton.visibility = View.GONE
    refreshButton.visibility = View.VISIBLE
    val compoundDrawables = refreshButton.compoundDrawables
    // The refresh button's compound drawables take the brand secondary color attribute, unlike the
    // neutral-tinted icon.
    compoundDrawables.tintAll(root.context, R.attr.brandColorSecondary)
    refreshButton.setOnClickCallback(refreshAction)
}
