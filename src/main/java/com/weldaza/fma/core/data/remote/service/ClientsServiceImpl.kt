/*
 * Fetches one client through a ClientRequest and exposes the result as a cancellable suspend call.
 * fetchClient builds the request with a response listener and an error listener that share one
 * continuation. It registers cancellation of the request and then enqueues it. The listeners
 * resume the caller with the client taken from GetClientsResponse, or by throwing the VolleyError.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.ClientRemoteDataSource
import com.weldaza.fma.model.Client
import com.weldaza.fma.model.GetClientsResponse
import params.ClientParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import requests.ClientRequest

class ClientsServiceImpl : ClientRemoteDataSource {

    override suspend fun fetchClient(params: ClientParams): Client? = suspendCancellableCoroutine { continuation ->
        // A request that cannot be built results in no client
        val request: ClientRequest? = try {
            ClientRequest(
                ClientErrorListener(continuation),
                ClientResponseListener(continuation),
                params.userId,
                params.clientId,
                params.siteIds.toString()
            )
        } catch (ignore: Throwable) {
            null
        }

        // The handler is registered before enqueueing, so cancelling the coroutine also cancels
        // the request in flight; when the request could not be built, there is nothing to cancel.
        continuation.invokeOnCancellation {
            request?.cancel()
        }

        // When request is null, the elvis resumes at once with null instead of waiting for a
        // listener.
        request?.enqueue() ?: continuation.resume(null)
    }

    private class ClientResponseListener(private val continuation: CancellableContinuation<Client?>) : Response.Listener<GetClientsResponse?> {
        override fun onResponse(response: GetClientsResponse?) {
            // A null response makes !! throw inside the callback rather than resuming the
            // continuation.
            deliverClient(response!!)
        }

        fun deliverClient(response: GetClientsResponse) {
            continuation.resume(response.getClient())
        }
    }

    private class ClientErrorListener(private val continuation: CancellableContinuation<Client?>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }
}
