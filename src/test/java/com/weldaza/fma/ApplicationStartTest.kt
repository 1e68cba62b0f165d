/*
 * Checks that starting the Robolectric application sets Application.instance and registers that
 * application as Koin's Context.
 */
package com.weldaza.fma

import android.content.Context
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun applicationStartsKoinWithItsContext() {
        val application = RuntimeEnvironment.getApplication()
        try {
            assertSame(Application.instance, application)
            // Resolving Context from Koin's global context must give the very object Robolectric
            // created.
            assertSame(application, GlobalContext.get().get<Context>())
        } finally {
            // Stops Koin whatever the outcome, so the next test can start it again.
            stopKoin()
        }
    }
}
