/*
 * Returns the tab's Int id widened to Long for use as an item id.
 */
package app.mapper2

import app.model2.Tab

fun Tab.getItemId(): Long = id.toLong()
