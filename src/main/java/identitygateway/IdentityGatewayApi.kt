package identitygateway

/**
 * Retrofit service of the identity gateway REST API.
 */
interface IdentityGatewayApi
