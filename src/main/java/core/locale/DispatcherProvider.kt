package core.locale

import androidx.annotation.RestrictTo

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * A wrapper for providing convenience kotlin dispatchers statically
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DispatcherProvider {

    fun getDefaultDispatcher(): CoroutineContext = Dispatchers.Default

    /**
     * IO is meant for blocking calls such as network or disk, and Default for CPU-bound work.
     */
    fun getIoDispatcher(): CoroutineContext = Dispatchers.IO
}
