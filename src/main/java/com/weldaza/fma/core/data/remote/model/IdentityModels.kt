/*
 * Gson models for the identity service. They cover the claims read from an access token, an RFC
 * 7807 problem body, and the request and response for creating an identity user with dependents.
 * The iat and exp claims are held as String, so Gson keeps a JSON number's text: 1700000000
 * becomes "1700000000".
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/** Claims of the identity server's access token. */
data class IdentityJwtPayload(
    @SerializedName("sub")
    val subject: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("given_name")
    val firstName: String?,
    @SerializedName("family_name")
    val lastName: String?,
    @SerializedName("iat")
    val issuedAt: String?,
    @SerializedName("exp")
    val expiresAt: String?
)

/** RFC 7807 problem details returned by the identity user gateway. */
data class Problem(
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("detail")
    val detail: String?,
    @SerializedName("invalidParameters", alternate = ["invalid-parameters", "invalidParams"])
    val invalidParameters: List<InvalidParameter>?
)

/**
 * One rejected input, with the parameter name and the reason. Problem reads a list of these under
 * any of three key spellings.
 */
data class InvalidParameter(
    @SerializedName("name")
    val name: String?,
    @SerializedName("reason")
    val reason: String?
)

/**
 * username, firstName, lastName, countryCode and siteId are non-null. Note that siteId is a String
 * here. password, birthday, roleId and identityProviders may be null. With Gson's default
 * settings, those null fields are left out of the JSON. dependents is required but may be an empty
 * list.
 */
data class CreateIdentityUserRequest(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String?,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("siteId")
    val siteId: String,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("roleId")
    val roleId: Int?,
    @SerializedName("identityProviders")
    val identityProviders: List<String>?,
    @SerializedName("dependents")
    val dependents: List<CreateDependentIdentityUserRequest>
)

/**
 * nameIdentifier is required for each dependent, while externalId is optional.
 */
data class CreateDependentIdentityUserRequest(
    @SerializedName("nameIdentifier")
    val nameIdentifier: String,
    @SerializedName("externalId")
    val externalId: String?
)

/**
 * Every field is nullable, so a response missing any of them still parses.
 */
data class CreateIdentityUserResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("country")
    val country: String?
)
