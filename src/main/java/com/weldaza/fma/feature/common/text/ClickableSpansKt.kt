package com.weldaza.fma.feature.common.text

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.ui.text.AnnotatedString

/**
 * Apply a click action to all [Annotation] spans of this [SpannedString].
 *
 * Note: Only works for annotations with the key "link".
 */
fun SpannedString.setLinkAction(action: ClickableSpan): SpannableString {
    // Spans are read from the original text, and their positions are taken from it below; the copy
    // holds the same text, so the offsets line up.
    val annotations = getSpans(0, length, Annotation::class.java)
    return SpannableString(this).apply {
        annotations
            .filter { it.key == "link" }
            .forEach {
                // A new span is made for each annotation, because setting one span object again
                // would only move it to the last range.
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) = action.onClick(widget)
                        // Passing drawing through means the link look comes from the given action,
                        // not from this wrapper.
                        override fun updateDrawState(ds: TextPaint) = action.updateDrawState(ds)
                    },
                    this@setLinkAction.getSpanStart(it),
                    this@setLinkAction.getSpanEnd(it),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }
}

/**
 * Applies a click action to all links in a [SpannedString].
 *
 * @param action a lambda that is invoked when the link is clicked
 */
fun SpannedString.withClickAction(action: (View) -> Unit): SpannableString {
    // Only onClick is overridden, so links get ClickableSpan's default look: underline and link
    // colour.
    return setLinkAction(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke(widget)
        }
    })
}

/**
 * Set a click action to all links of this [CharSequence] if it is a [SpannedString].
 *
 * Note: Only works for [SpannedString] and annotations with the key "link".
 *
 * @param action this is the action performed when the span is clicked
 * @return a [SpannableString] with the clickable spans, or this same [CharSequence] otherwise
 */
fun CharSequence.applyClickActions(action: (View) -> Unit): CharSequence = when (this) {
    is SpannedString -> withClickAction(action)
    else -> this
}

fun Spannable.toAnnotatedString(): AnnotatedString {
    val annotatedStringBuilder = AnnotatedString.Builder(this.toString())

    // Each copier's span class must be a CharacterStyle subtype, or the cast below throws
    // ClassCastException. Spans of other types are dropped.
    SpanCopier.values().forEach { copier ->
        this.getSpans(0, this.length, copier.spanClass)
            .forEach { span ->
                copier.copySpan(
                    span as CharacterStyle,
                    getSpanStart(span),
                    getSpanEnd(span),
                    annotatedStringBuilder
                )
            }
    }

    return annotatedStringBuilder.toAnnotatedString()
}
