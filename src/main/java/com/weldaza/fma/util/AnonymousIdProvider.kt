/*
 * Supplies a string id for a user who is not signed in.
 */
package com.weldaza.fma.util

interface AnonymousIdProvider {
    fun getAnonymousId(): String
}
