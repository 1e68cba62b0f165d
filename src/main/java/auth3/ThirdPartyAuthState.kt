/*
 * Models each step of a third-party sign-in as a closed set of states: three in-progress objects,
 * two finished objects, and an Error that carries its cause. Each subclass fixes the complete flag
 * in its constructor call.
 */
package auth3

sealed class ThirdPartyAuthState private constructor(
    private val complete: Boolean,
) {
    object Idle : ThirdPartyAuthState(false) {
        override fun toString(): String = "ThirdPartyAuthState.Idle"
    }

    object AwaitingAuthCode : ThirdPartyAuthState(false) {
        override fun toString(): String = "ThirdPartyAuthState.AwaitingAuthCode"
    }

    object AwaitingAuthToken : ThirdPartyAuthState(false) {
        override fun toString(): String = "ThirdPartyAuthState.AwaitingAuthToken"
    }

    object Success : ThirdPartyAuthState(complete = true) {
        override fun toString(): String = "ThirdPartyAuthState.Success"
    }

    object Cancelled : ThirdPartyAuthState(complete = true) {
        override fun toString(): String = "ThirdPartyAuthState.Cancelled"
    }

    data class Error(val error: Throwable) : ThirdPartyAuthState(complete = true)
}
