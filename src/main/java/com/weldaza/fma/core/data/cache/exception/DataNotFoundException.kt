package com.weldaza.fma.core.data.cache.exception

/**
 * Thrown when data is not found in the local cache.
 */
class DataNotFoundException : RuntimeException {
    /**
     * Unchecked, so callers need not declare it; both constructors pass straight through to
     * RuntimeException.
     */
    constructor() : super()
    constructor(message: String) : super(message)
}
