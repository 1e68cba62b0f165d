package request

/** A request in flight that can be cancelled. */
interface CancellableRequest {
    fun cancel()
}
