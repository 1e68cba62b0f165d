/*
 * Text view that replaces TextWatcher callbacks with its own list of TextReplacedListener objects.
 * setText calls each listener's before hook with the old and new text before the text changes, and
 * onTextChanged then calls each after hook. doBeforeTextReplaced and doAfterTextReplaced wrap a
 * lambda, register it and return it so it can later be passed to removeTextReplacedListener.
 */
package com.weldaza.fma.feature.common.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/**
 * TextView that gives the ability to set the `text` property without triggering a text changed event
 * on the underlying `android.view.Editable` property
 */
open class ReplaceableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The list is nullable and always reached through safe calls, because setText and
     * onTextChanged can run from the superclass constructor before this initializer does, and
     * those early calls then notify nobody.
     */
    private var textReplacedListeners: MutableList<TextReplacedListener>? = mutableListOf()

    /**
     * Any attempt to attach a TextWatcher fails at once, so listeners must go through the
     * replaced-listener methods.
     */
    override fun addTextChangedListener(watcher: TextWatcher?) {
        throw IllegalStateException(
            "Do not use methods that add a TextWatcher on ReplaceableTextView.  " +
                "Instead, use doAfterTextReplaced "
        )
    }

    fun addTextReplacedListener(listener: TextReplacedListener) {
        textReplacedListeners?.add(listener)
    }

    /**
     * Performs [block] before [this] is modified
     */
    fun doBeforeTextReplaced(block: (oldText: CharSequence?, newText: CharSequence?) -> Unit): TextReplacedListener {
        return object : TextReplacedListener {
            override fun onBeforeTextReplaced(oldText: CharSequence?, newNext: CharSequence?) {
                block(oldText, newNext)
            }

            override fun onAfterTextReplaced() = Unit
        }.also { addTextReplacedListener(it) }
    }

    /**
     * Performs [block] after [this] is modified
     */
    fun doAfterTextReplaced(block: () -> Unit): TextReplacedListener {
        return object : TextReplacedListener {
            override fun onBeforeTextReplaced(oldText: CharSequence?, newNext: CharSequence?) = Unit

            override fun onAfterTextReplaced() {
                block()
            }
        }.also { addTextReplacedListener(it) }
    }

    /**
     * After hooks run here rather than in setText, so they fire for every text change the view
     * reports, once the superclass has handled it.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        textReplacedListeners?.forEach { textWatcher ->
            textWatcher.onAfterTextReplaced()
        }
    }

    fun removeTextReplacedListener(listener: TextReplacedListener) {
        textReplacedListeners?.remove(listener)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        textReplacedListeners?.forEach { textWatcher ->
            textWatcher.onBeforeTextReplaced(this.text, text)
        }
        super.setText(text, type)
    }

    interface TextReplacedListener {
        fun onBeforeTextReplaced(oldText: CharSequence?, newNext: CharSequence?)
        fun onAfterTextReplaced()
    }
}
