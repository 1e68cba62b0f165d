/*
 * Exposes the context's autofill events as a cold flow of (event, view) pairs, registering a
 * callback when collection starts and unregistering it when collection ends.
 */
package com.weldaza.fma.feature.common.widget

import android.content.Context
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

@RequiresApi(Build.VERSION_CODES.O)
fun autoFillEventFlow(context: Context): Flow<Pair<Int, View>> = channelFlow {
    // With no service, nothing is ever emitted.
    val autoFillManager = ContextCompat.getSystemService(context, AutofillManager::class.java)

    // Forwards each autofill event to the flow as an (event, view) pair
    val callback = object : AutofillManager.AutofillCallback() {
        override fun onAutofillEvent(view: View, event: Int) {
            // If the channel buffer is full, trySend drops the event instead of suspending.
            trySend(event to view)
        }
    }
    autoFillManager?.registerCallback(callback)
    awaitClose { autoFillManager?.unregisterCallback(callback) }
}
