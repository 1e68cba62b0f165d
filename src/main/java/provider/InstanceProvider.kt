package provider

/** Identifies this run of the app. */
interface InstanceProvider {
    val instanceId: String
}
