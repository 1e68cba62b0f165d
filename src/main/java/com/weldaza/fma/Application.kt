package com.weldaza.fma

import com.weldaza.fma.core.di.withLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@Application)
            withLogger()
            modules(emptyList())
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: Application
            private set
    }
}
