/*
 * Reads and writes a single stored integer count.
 */
package app.prefs3

interface CounterStore {
    fun getCount(): Int

    fun setCount(count: Int)
}
