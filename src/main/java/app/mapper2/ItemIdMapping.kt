/*
 * Uses the tab's hashCode, widened to Long, as its id, so equal tabs share an id.
 */
package app.mapper2

import app.model2.Tab

val Tab.itemsId: Long
    get() = hashCode().toLong()
