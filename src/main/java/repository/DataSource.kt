package repository

/**
 * The class is sealed, so a when over NetworkSource, CacheFirstSource and is CachingOptions is
 * exhaustive. NetworkOnlySource is a CachingOptions, so that branch also matches it unless it is
 * checked first. CachingOptions is not a data class, so match it with is, not equality.
 */
sealed class DataSource {
    /**
     * indicates first cached data will be loaded, then fresh data will be fetched from the network eventually
     */
    object NetworkSource : DataSource()

    /**
     * indicates cache will be used and data won't be fetched from network
     */
    object CacheFirstSource : DataSource()

    /**
     * indicates data will be fetched under following condition:
     * 1. If [skipCaching]: data will be directly fetched from the remote datasource every single time without considering whether caching exists in local database.
     * 2. If cache is empty or invalid (expired or associated access token is not matched): data will be directly fetched from remote datasource without hitting local datasource
     * or perform any cache operation.
     *
     * Note:
     * data will be continuously synced into local datasource and maintain cache mechanism like using current access token if [skipCaching] is false.
     */
    open class CachingOptions(val skipCaching: Boolean = false) : DataSource()

    /**
     * indicates data will be fetched under following condition:
     * 1. data will be FORCED to be directly fetched from the remote data source every single time without considering whether caching current cached data.
     *
     * Note:
     * data will NOT be synced into local datasource and maintain cache mechanism like using current access token.
     */
    object NetworkOnlySource : CachingOptions(skipCaching = false)
}
