/*
 * Each constant names the Android span class it handles and copies one span of that class, between
 * start and end, onto a Compose builder. URL adds a string annotation and an underline. Colour,
 * underline and strikethrough each become the matching SpanStyle. STYLE maps bold, italic and
 * bold-italic. copySpan casts without checking, so the span passed must be an instance of that
 * constant's spanClass or a ClassCastException is thrown.
 */
package com.weldaza.fma.feature.common.text

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** Copies one kind of Android character span onto an [AnnotatedString.Builder] as the matching Compose style. */
enum class SpanCopier {
    URL {
        override val spanClass = URLSpan::class.java
        override fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder) {
            val urlSpan = span as URLSpan
            // The tag is the constant's name, "URL", and the annotation value is the span's URL
            // string; readers find the link by that tag.
            builder.addStringAnnotation(tag = name, annotation = urlSpan.url, start = start, end = end)
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    },
    FOREGROUND_COLOR {
        override val spanClass = ForegroundColorSpan::class.java
        override fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder) {
            val colorSpan = span as ForegroundColorSpan
            // The span's ARGB int becomes a Compose Color.
            builder.addStyle(SpanStyle(color = Color(colorSpan.foregroundColor)), start, end)
        }
    },
    UNDERLINE {
        override val spanClass = UnderlineSpan::class.java
        override fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    },
    STRIKETHROUGH {
        override val spanClass = StrikethroughSpan::class.java
        override fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
        }
    },
    STYLE {
        override val spanClass = StyleSpan::class.java
        override fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder) {
            // Any other typeface style, such as NORMAL, returns without adding a style.
            val style = when ((span as StyleSpan).style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> return
            }
            builder.addStyle(style, start, end)
        }
    };

    /**
     * The span class whose instances this constant's copySpan accepts.
     */
    abstract val spanClass: Class<out CharacterStyle>

    abstract fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder)
}
