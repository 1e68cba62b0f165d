// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.focus

object CaptureState {
    @JvmStatic
    fun prepare() = Unit
}
