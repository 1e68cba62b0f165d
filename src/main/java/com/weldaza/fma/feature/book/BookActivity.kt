/*
 * Shows the booking screen by inflating activity_book and reports its start and stop to the New
 * Relic ApplicationStateMonitor, which hands it a trace through _nr_setTrace.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.properrideshop.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
@StabilityInferred(parameters = 0)
class BookActivity : AppCompatActivity(), TraceFieldInterface {

    // Trace handed in by the New Relic agent
    private var _nr_trace: Trace? = null

    /**
     * Stores the trace the agent passes in, and a null trace clears it.
     */
    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book)
    }

    override fun onStart() {
        super.onStart()
        // This call is paired with activityStopped in onStop, so the monitor sees a stop for each
        // start.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
