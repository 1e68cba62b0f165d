/*
 * Builds an analytics feature event for a forced logout from a UserLogoutEvent. A fixed set of
 * attributes covers token timing, user, source and signature. The source's own attributes are then
 * merged in last, so a source key would replace a fixed key of the same name.
 */
package app.mapper2

import analytics.FeatureEvent
import analyticsevents.AttributeKey
import analyticsevents.EventAction
import analyticsevents.EventCategory
import analyticsevents.featureEvent
import app.model2.UserLogoutEvent

fun UserLogoutEvent.toLogoutEvent(): FeatureEvent = featureEvent(
    EventCategory("Logout"),
    EventAction("ForcedLogout"),
    mapOf(
        AttributeKey("RefreshTokenAge") to (loggedOutAt.epochSecond - tokenIssuedAt.epochSecond),
        AttributeKey("AccessTokenAge") to (loggedOutAt.epochSecond - tokenIssuedAt.epochSecond),
        AttributeKey("TokenUserId") to userId.value,
        AttributeKey("NetworkStackSource") to source.toString(),
        AttributeKey("TokenSignature") to tokenSignature,
        AttributeKey("TokenIssuedAtDate") to tokenIssuedAt.toString(),
        AttributeKey("TokenIssuedAt") to tokenIssuedAt.epochSecond,
        AttributeKey("TokenExpiresAtDate") to tokenExpiration.toString(),
        AttributeKey("TokenExpiresAt") to tokenExpiration.epochSecond,
        AttributeKey("LoggedOutAt") to loggedOutAt.epochSecond,
    ) + source.toAttributes(),
)

/**
 * Only the two auth sources add attributes; app initialization refresh and user logout add none.
 * Nullable details are added only when they are present.
 */
private fun UserLogoutEvent.LogoutSource.toAttributes(): Map<AttributeKey, Any> = when (this) {
    UserLogoutEvent.LogoutSource.AppInitializationRefresh -> emptyMap()

    is UserLogoutEvent.LogoutSource.DexusAuthSource -> buildMap<AttributeKey, Any> {
        triggeringRequestUrl?.let { put(AttributeKey("TriggeringRequestUrl"), it) }
        triggeringResponseCode?.let { put(AttributeKey("TriggeringResponseCode"), it) }
        triggeringResponseMessage?.let { put(AttributeKey("TriggeringResponseMessage"), it) }
        tokenResponseCode?.let { put(AttributeKey("TokenResponseCode"), it) }
        tokenResponseMessage?.let { put(AttributeKey("TokenResponseMessage"), it) }
        // A missing triggering URL marks the token as Refresh, otherwise Access. This key is
        // always added for this source.
        put(AttributeKey("TokenType"), if (triggeringRequestUrl == null) "Refresh" else "Access")
    }

    is UserLogoutEvent.LogoutSource.MbDataServiceAuthSource -> buildMap<AttributeKey, Any> {
        token?.let { put(AttributeKey("TriggeringRequestUrl"), it) }
        code?.let { put(AttributeKey("TokenResponseCode"), it) }
        message?.let { put(AttributeKey("TokenResponseMessage"), it) }
    }

    is UserLogoutEvent.LogoutSource.UserLoggedOutSource -> emptyMap()
}
