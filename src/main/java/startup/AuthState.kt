/*
 * Three authentication outcomes, all singletons carrying no data.
 */
package startup

sealed class AuthState {
    object Authenticated : AuthState()

    object Unauthenticated : AuthState()

    object LoggedOut : AuthState()
}
