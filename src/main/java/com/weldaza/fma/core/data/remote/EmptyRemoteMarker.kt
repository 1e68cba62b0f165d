package com.weldaza.fma.core.data.remote

/**
 * A marker interface without any members.
 */
interface EmptyRemoteMarker
