/*
 * Holds one flag saying whether a consumer identity exists.
 */
package app.model2

class ConsumerIdentityState(val hasConsumerIdentity: Boolean)
