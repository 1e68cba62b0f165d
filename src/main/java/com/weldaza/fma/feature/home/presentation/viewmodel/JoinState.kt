package com.weldaza.fma.feature.home.presentation.viewmodel

import android.net.Uri

/**
 * The private constructor limits the states to the three nested here.
 */
sealed class JoinState private constructor() {

    /**
     * Indicates when a livestream is available to be joined.
     */
    data class LivestreamJoin(val livestreamUri: Uri) : JoinState() {
        override fun toString(): String {
            return "LivestreamJoin(livestreamUri=$livestreamUri)"
        }
    }

    object Ended: JoinState()

    object Idle: JoinState()

}
