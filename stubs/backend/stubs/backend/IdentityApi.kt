// Part of the stand-in backend: identity server (OAuth tokens, sign-in code exchange) and identity user gateway.
package stubs.backend

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Base64

class IdentityApi(private val backend: StandInBackend) {

    private val state get() = backend.state
    private val random = SecureRandom()

    fun register(routes: Routes) {
        routes.post("connect/token") { call -> token(call) }
        routes.get("connect/authorize") { call -> authorize(call, call.query) }
        routes.post("connect/authorize") { call -> authorize(call, call.form().mapValues { listOf(it.value) }) }
        routes.get(".well-known/openid-configuration") { openIdConfiguration() }
        routes.get("users") { call -> findUserByEmail(call) }
        routes.post("V2/Users") { call -> createUser(call) }
        routes.post("V2/Users/VerificationRequests") { call -> requestVerification(call) }
        routes.get("identity/v1/me/account") { call -> account(call) }
        routes.put("users/{userId}/businesslinks/{siteId}") { call -> linkBusiness(call) }
        routes.get("rest/user/{identityUserId}") { call -> connectProfile(call) }
    }

    /** Issues a token pair; [identityUserId] null is the anonymous api user. */
    fun issue(identityUserId: String?, scope: String): IssuedToken {
        val expiresIn = TOKEN_LIFETIME_SECONDS
        val account = identityUserId?.let { state.user(it) }
        val expiresAtSeconds = backend.clock() / 1000 + expiresIn
        val claims = linkedMapOf<String, Any>(
            "sub" to (account?.identityUserId ?: state.apiUserName),
            "exp" to expiresAtSeconds,
            "scope" to scope,
            "jti" to randomValue(12),
        )
        account?.let {
            claims["email"] = it.email
            claims["given_name"] = it.firstName
            claims["family_name"] = it.lastName
        }
        val accessToken = listOf(
            encode("""{"alg":"none","typ":"JWT"}"""),
            encode(backend.gson.toJson(claims)),
            randomValue(24),
        ).joinToString(".")
        // A client's own token carries no refresh token (RFC 6749, 4.4.3): it is granted anew instead
        val refreshToken = identityUserId?.let { randomValue(32) }
        val issued = IssuedToken(accessToken, refreshToken, identityUserId, scope, backend.clock() + expiresIn * 1000)
        state.tokens[accessToken] = issued
        return issued
    }

    /** A one-time code of the sign-in page for the user with [email], as the browser flow would give it. */
    fun authorizationCodeFor(email: String): String {
        val account = state.userByEmail(email) ?: throw IllegalArgumentException("No user $email")
        return randomValue(20).also { state.authorizationCodes[it] = account.identityUserId }
    }

    private fun token(call: Call): Reply {
        val form = call.form()
        val scope = form["scope"] ?: DEFAULT_SCOPE
        val signInRequest = form["code"]?.let { state.authorizationRequests.remove(it) }
        val issued = when (form["grant_type"]) {
            "password" -> passwordGrant(form["username"].orEmpty(), form["password"].orEmpty(), scope)
            "refresh_token" -> refreshGrant(form["refresh_token"].orEmpty(), form["scope"])
            "client_credentials", "anonymous" -> issue(null, scope)
            "authorization_code" -> codeGrant(form["code"].orEmpty(), scope)
            null -> throw tokenError("invalid_request", "grant_type is required", 1000)
            else -> throw tokenError("unsupported_grant_type", "The grant type ${form["grant_type"]} is not supported", 1000)
        }
        return Reply.ok(
            mapOf(
                "access_token" to issued.accessToken,
                "expires_in" to TOKEN_LIFETIME_SECONDS,
                "refresh_token" to issued.refreshToken,
                "scope" to issued.scope,
                "token_type" to "Bearer",
                "id_token" to (signInRequest?.let { idToken(issued, it) } ?: issued.accessToken),
                "auth_time" to backend.clock() / 1000,
            )
        )
    }

    /** The OpenID Connect ID token of a sign-in through the sign-in page, for the client and nonce of its request. */
    private fun idToken(issued: IssuedToken, request: Map<String, String?>): String {
        val now = backend.clock() / 1000
        val claims = mapOf(
            "iss" to "${backend.baseUrl}/", "sub" to issued.identityUserId, "aud" to request["client_id"],
            "iat" to now, "exp" to now + TOKEN_LIFETIME_SECONDS, "nonce" to request["nonce"],
        )
        return listOf(encode("""{"alg":"none","typ":"JWT"}"""), encode(backend.gson.toJson(claims)), "").joinToString(".")
    }

    private fun passwordGrant(username: String, password: String, scope: String): IssuedToken {
        if (username == state.apiUserName) {
            if (password != state.apiUserPassword) throw tokenError("invalid_client", "The api user's password is wrong", 1003)
            return issue(null, scope)
        }
        val account = state.userByEmail(username)
            ?: throw tokenError("invalid_grant", "No account uses $username", 1001, username)
        if (account.password == null || account.password != password) {
            throw tokenError("invalid_grant", "The email or password is incorrect", 1002, username, account)
        }
        return issue(account.identityUserId, scope)
    }

    private fun refreshGrant(refreshToken: String, scope: String?): IssuedToken {
        val previous = state.tokens.values.firstOrNull { it.refreshToken == refreshToken }
            ?: throw tokenError("invalid_grant", "The refresh token is not valid", 1004)
        state.tokens.remove(previous.accessToken)
        return issue(previous.identityUserId, scope ?: previous.scope)
    }

    private fun codeGrant(code: String, scope: String): IssuedToken {
        val identityUserId = state.authorizationCodes.remove(code)
            ?: throw tokenError("invalid_grant", "The authorization code is not valid", 1005)
        return issue(identityUserId, scope)
    }

    private fun tokenError(error: String, detail: String, code: Int, username: String? = null, account: UserAccount? = null) =
        HttpFailure(
            400,
            buildMap {
                put("error", error)
                put("error_description", detail)
                put("Type", error)
                put("Title", if (error == "invalid_grant") "Sign in failed" else "Token request refused")
                put("Detail", detail)
                put("Code", code)
                username?.let { put("Username", it) }
                account?.let {
                    put("FirstName", it.firstName)
                    put("LastName", it.lastName)
                    put("CountryCode", it.country)
                }
            },
        )

    /** The sign-in page: signs in with login_hint (or username/password) and sends the browser back with a code. */
    private fun authorize(call: Call, params: Map<String, List<String>>): Reply {
        fun param(name: String) = params[name]?.firstOrNull()
        val redirectUri = param("redirect_uri") ?: throw badRequest("redirect_uri is required")
        val account = when {
            param("username") != null -> state.userByEmail(param("username")!!)?.takeIf { it.password != null && it.password == param("password") }
            param("login_hint") != null -> state.userByEmail(param("login_hint")!!)
            else -> null
        }
        val location = if (account == null) {
            "$redirectUri${if ('?' in redirectUri) '&' else '?'}error=access_denied" + (param("state")?.let { "&state=${urlEncode(it)}" } ?: "")
        } else {
            val code = randomValue(20).also { state.authorizationCodes[it] = account.identityUserId }
            state.authorizationRequests[code] = mapOf("client_id" to param("client_id"), "nonce" to param("nonce"))
            "$redirectUri${if ('?' in redirectUri) '&' else '?'}code=$code" + (param("state")?.let { "&state=${urlEncode(it)}" } ?: "")
        }
        return Reply(302, null, headers = mapOf("Location" to location))
    }

    private fun openIdConfiguration(): Reply {
        val base = backend.baseUrl
        return Reply.ok(
            mapOf(
                "issuer" to "$base/",
                "authorization_endpoint" to "$base/connect/authorize",
                "token_endpoint" to "$base/connect/token",
                "jwks_uri" to "$base/.well-known/openid-configuration/jwks",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("none"),
                "grant_types_supported" to listOf("authorization_code", "refresh_token", "password", "client_credentials"),
            )
        )
    }

    private fun findUserByEmail(call: Call): Reply {
        call.requireToken()
        val email = call.query("email") ?: throw badRequest("email is required")
        val account = state.userByEmail(email) ?: throw notFound("A user with this email")
        return Reply.ok(mapOf("id" to account.identityUserId, "email" to account.email))
    }

    private fun createUser(call: Call): Reply {
        call.requireToken()
        val body = call.jsonObject()
        val username = body.get("username")?.asString?.trim().orEmpty()
        if (!username.contains('@')) {
            throw HttpFailure(400, problem(400, "Invalid user", "username must be an email").plus(
                "invalidParameters" to listOf(mapOf("name" to "username", "reason" to "not an email"))))
        }
        if (state.userByEmail(username) != null) {
            throw HttpFailure(409, problem(409, "User exists", "An account already uses $username"))
        }
        val password = body.get("password")?.takeUnless { it.isJsonNull }?.asString
        if (password != null && password.length < 8) {
            throw HttpFailure(400, problem(400, "Invalid password", "The password is too short").plus(
                "invalidParameters" to listOf(mapOf("name" to "password", "reason" to "shorter than 8 characters"))))
        }
        val number = state.nextId()
        val account = UserAccount(
            identityUserId = java.util.UUID.randomUUID().toString(),
            connectId = 880_000 + number,
            clientId = 100_000 + number,
            email = username,
            password = password,
            firstName = body.get("firstName")?.asString.orEmpty(),
            lastName = body.get("lastName")?.asString.orEmpty(),
            phone = "",
            address = "",
            city = "",
            state = "",
            zip = "",
            country = body.get("countryCode")?.asString.orEmpty(),
            birthday = body.get("birthday")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
            gender = "",
        )
        body.get("siteId")?.takeUnless { it.isJsonNull }?.asLong?.let { account.businessLinks += it }
        state.users += account
        body.getAsJsonArray("dependents")?.forEach { dependentJson ->
            val dependent = dependentJson.asJsonObject
            val name = dependent.get("nameIdentifier")?.asString.orEmpty()
            val dependentNumber = state.nextId()
            val member = UserAccount(
                identityUserId = java.util.UUID.randomUUID().toString(), connectId = 880_000 + dependentNumber,
                clientId = 100_000 + dependentNumber, email = "${name.lowercase().replace(' ', '.')}.$dependentNumber@dependents.example",
                password = null, firstName = name.substringBefore(' '), lastName = name.substringAfter(' ', account.lastName),
                phone = "", address = "", city = "", state = "", zip = "", country = account.country, birthday = "", gender = "",
                relationship = "Dependent",
            )
            member.businessLinks += account.businessLinks
            state.users += member
            account.relatedUserIds += member.identityUserId
        }
        return Reply.created(
            mapOf(
                "id" to account.identityUserId,
                "email" to account.email,
                "firstName" to account.firstName,
                "lastName" to account.lastName,
                "country" to account.country,
            )
        )
    }

    private fun requestVerification(call: Call): Reply {
        call.requireToken()
        val body = call.jsonObject()
        val email = body.get("email")?.asString ?: throw badRequest("email is required")
        val account = state.userByEmail(email) ?: throw HttpFailure(404, problem(404, "Unknown user", "No account uses $email"))
        account.verificationRequests += 1
        body.get("siteId")?.takeUnless { it.isJsonNull }?.asLong?.let { account.businessLinks += it }
        return Reply(202, "verification-${account.verificationRequests}-${account.identityUserId}")
    }

    private fun account(call: Call): Reply {
        val account = call.requireUser()
        return Reply.ok(
            mapOf(
                "relatedUsers" to account.relatedUserIds.mapNotNull { state.user(it) }.map { member ->
                    mapOf(
                        "identityUserId" to member.identityUserId,
                        "name" to member.firstName,
                        "familyName" to member.lastName,
                        "relationship" to member.relationship,
                    )
                }
            )
        )
    }

    private fun linkBusiness(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val siteId = call.pathLong("siteId")
        if (state.studios.none { it.siteId == siteId }) throw notFound("Site $siteId")
        account.businessLinks += siteId
        return Reply.ok(mapOf("identityUserId" to account.identityUserId, "subscriberClientId" to account.clientId.toString(), "siteId" to siteId.toString()))
    }

    private fun connectProfile(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("identityUserId"))
        return Reply.ok(
            mapOf(
                "Id" to account.connectId,
                "Username" to account.email,
                "FirstName" to account.firstName,
                "LastName" to account.lastName,
                "Address" to account.address,
                "City" to account.city,
                "State" to account.state,
                "Zip" to account.zip,
                "Gender" to account.gender,
                "Country" to account.country,
                "MarketingOptIn" to true,
                "MobilePhone" to account.phone,
                "ProfileImageUrl" to "https://img.studio.example/users/${account.connectId}.png",
                "CorporationNames" to account.businessLinks.mapNotNull { siteId -> state.studios.firstOrNull { it.siteId == siteId }?.siteName }.distinct(),
                "Birthday" to account.birthday,
            )
        )
    }

    private fun randomValue(bytes: Int): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { random.nextBytes(it) })

    private fun encode(text: String): String = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

    private fun urlEncode(value: String): String = URLEncoder.encode(value, StandardCharsets.UTF_8)

    companion object {
        const val TOKEN_LIFETIME_SECONDS = 3600L
        const val DEFAULT_SCOPE = "openid offline_access platform.api"
    }
}
