// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.logging

object PendoLogger {
    @JvmStatic
    @JvmOverloads
    fun e(throwable: Throwable, message: String? = null) = Unit

    @JvmStatic
    @JvmOverloads
    fun w(throwable: Throwable, message: String? = null) = Unit
}
