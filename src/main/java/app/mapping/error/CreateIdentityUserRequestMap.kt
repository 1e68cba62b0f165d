/*
 * Builds the create-identity-user request from the input. Fields are copied unchanged, and the
 * site id is unwrapped from the caller's NumericId. Each dependent becomes a request object that
 * keeps only its name identifier and external id, in the same order.
 */
package app.mapping.error

import params.CreateIdentityUserInput
import app.model2.NumericId
import com.weldaza.fma.core.data.remote.model.CreateDependentIdentityUserRequest
import com.weldaza.fma.core.data.remote.model.CreateIdentityUserRequest

fun CreateIdentityUserInput.toCreateRequest(siteId: NumericId): CreateIdentityUserRequest {
    return CreateIdentityUserRequest(
        username = username,
        password = password,
        firstName = firstName,
        lastName = lastName,
        countryCode = countryCode,
        siteId = siteId.value,
        birthday = birthday,
        roleId = roleId,
        identityProviders = identityProviders,
        dependents = dependents.map { input ->
            CreateDependentIdentityUserRequest(
                nameIdentifier = input.nameIdentifier,
                externalId = input.externalId,
            )
        },
    )
}
