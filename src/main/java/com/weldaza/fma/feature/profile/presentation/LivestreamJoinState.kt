/*
 * These are the outcomes of trying to join a livestream, and only Join carries an address to open.
 */
package com.weldaza.fma.feature.profile.presentation

import android.net.Uri

sealed class LivestreamJoinState {
    object Idle : LivestreamJoinState()
    data class Join(val livestreamUrl: Uri) : LivestreamJoinState()
    object Ended : LivestreamJoinState()
    object TooEarly : LivestreamJoinState()
}
