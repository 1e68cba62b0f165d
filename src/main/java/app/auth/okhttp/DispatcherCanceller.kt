package app.auth.okhttp

import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.RemoteUserService
import okhttp3.Dispatcher

/**
 * A [RemoteUserService] that adapts a [Dispatcher] instance to allow cancelling all
 * queued and running API requests.
 */
internal open class DispatcherCanceller(
        private val dispatcher: Dispatcher
) : RemoteUserService {
    /**
     * Affects every call on this dispatcher, including calls from other clients that share it.
     */
    override fun cancelAll() {
        dispatcher.cancelAll()
    }
}
