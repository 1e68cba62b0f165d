package com.weldaza.fma.util

object StringUtils2 {

    /** Joins the string forms of [items] with [separator] between them. */
    @JvmStatic
    fun join(items: Array<out Any?>, separator: String): String = items.joinToString(separator)

    @JvmStatic
    fun join(items: Collection<Any?>, separator: String): String = items.joinToString(separator)

    /** True for null, empty or blank text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrBlank()
}
