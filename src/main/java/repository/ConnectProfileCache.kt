package repository

import app.model2.ConnectUserProfile

/**
 * There is one current profile with no key, and passing null to the setter clears it.
 */
interface ConnectProfileCache {
    /**
     * Sets the current Connect user profile.
     * @param connectUserProfile The user profile to set, or null to clear the current profile
     */
    fun setConnectUserProfile(connectUserProfile: ConnectUserProfile?)

    /**
     * Gets the current Connect user profile.
     * @return The current user profile if available, null otherwise
     */
    fun getConnectUserProfile(): ConnectUserProfile?
}
