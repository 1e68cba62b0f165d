/*
 * Three load modes, where only Remote carries a flag, skipCache, which defaults to false.
 */
package videos

sealed class CacheMode {
    data class Remote(val skipCache: Boolean = false): CacheMode()
    object Network: CacheMode()
    object Local: CacheMode()
}
