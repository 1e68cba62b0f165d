// Stands in for Mindbody's legacy data services (com.mindbodyonline.data.services), written from this app's callers.
package com.mindbodyonline.data.services

/** The legacy authentication state: the session token and the signed-in user's profile. */
interface AuthManager {
    fun setSession(session: String?)

    fun resetAuth()
}

interface MbAuth : AuthManager {
    fun <T : Any> saveProfile(profile: T?)

    /** The signed-in user's login name at the studio, or [defaultValue] when no profile is saved. */
    fun getGymLogin(defaultValue: String): String
}
