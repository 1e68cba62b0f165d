/*
 * Pairs each class visit status with its string wire value.
 */
package com.weldaza.fma.core.data.remote.service.params

enum class ClassVisitStatus(val value: String) {
    IS_SIGNED_IN("isSignedIn"),
    NONE("none")
}
