// Stands in for Mindbody's gatekeeper permission library (com.mindbodyonline.gatekeeper), written from this app's callers.
package com.mindbodyonline.gatekeeper

/** A permission paired with the rationale shown before asking for it again. */
fun permissionWithRationale(permission: String, rationale: String): Pair<String, String> = permission to rationale
