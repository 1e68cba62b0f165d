/*
 * Base activity that applies the app's language settings to its context and tracks the currently
 * started instance, passing it to ApiClient and naming the analytics interaction after the
 * concrete class.
 */
package com.weldaza.fma.feature.common.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.share.applyLanguageContext
import com.weldaza.fma.util.AnalyticsHelper
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import api.ApiClient

@Instrumented

/**
 * Abstract base activity
 */
abstract class BmaAppCompatActivity :
    AppCompatActivity(),
    TraceFieldInterface {

    @JvmField
    var trace: Trace? = null

    /**
     * Shared by all subclasses; it holds the most recently started instance, or null once that
     * instance stops.
     */
    private companion object {
        var startedActivity: BmaAppCompatActivity? = null
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.applyLanguageContext())
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()

        startedActivity = this
        ApiClient.setCurrentActivity(this)
        AnalyticsHelper.setInteractionName(javaClass.simpleName)
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        // Only the instance that last started clears the shared reference. If a new activity
        // starts before the old one stops, the old onStop leaves the newer activity registered
        // with ApiClient.
        if (startedActivity === this) {
            startedActivity = null
            ApiClient.setCurrentActivity(null)
        }
    }


    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {
        }
    }
}
