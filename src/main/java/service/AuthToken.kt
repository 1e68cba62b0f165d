/*
 * authorizationHeader joins type and token with a space, giving Bearer followed by the token.
 */
package service

data class AuthToken(
    val accessToken: String,
    val tokenType: String = "Bearer",
) {
    fun authorizationHeader(): String = "$tokenType $accessToken"
}
