/*
 * Reports connectivity synchronously as a Boolean, without suspending or streaming.
 */
package repository

interface ConnectivityChecker {
    fun isConnected(): Boolean
}
