/*
 * Reports completion either as success or as a single exception.
 */
package app.callbacks

interface ErrorCallback {
    fun onSuccess()
    fun onError(exception: Exception)
}
