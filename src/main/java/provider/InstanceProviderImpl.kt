/*
 * One enum constant creates a random UUID once per process.
 */
package provider

import java.util.UUID

enum class InstanceProviderImpl : InstanceProvider {
    INSTANCE;

    override val instanceId: String = UUID.randomUUID().toString()
}
