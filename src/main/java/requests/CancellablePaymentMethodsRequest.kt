package requests

import request.CancellableRequest

/** A cancellable request whose listener receives a [T]. */
interface CancellablePaymentMethodsRequest<T> : CancellableRequest
