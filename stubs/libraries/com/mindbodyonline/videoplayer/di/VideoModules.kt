// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.di

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.google.android.exoplayer2.ExoPlayer
import com.mindbodyonline.videoplayer.data.VirtualWellnessRepositoryImpl
import com.mindbodyonline.videoplayer.data.remote.VirtualWellnessApi
import com.mindbodyonline.videoplayer.player.toPlayerState
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import videoplayer.GetCurrentVideoPositionMillis
import videoplayer.GetPlaybackState
import videos.VirtualWellnessRepository

/** The user agent the player streams with ("AppName/version (Android release)"). */
val videoPlayerUserAgentKey: Qualifier = named("com.mindbodyonline.videoplayer.user_agent")

fun videoPlayerModule(@StringRes appNameRes: Int): Module = module {
    single(videoPlayerUserAgentKey) {
        val context = get<Context>()
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        "${context.getString(appNameRes)}/$version (Android ${Build.VERSION.RELEASE})"
    }
    single<ExoPlayer> { ExoPlayer.Builder(get<Context>()).build() }
    single {
        val player = get<ExoPlayer>()
        GetCurrentVideoPositionMillis { player.currentPosition }
    }
    single {
        val player = get<ExoPlayer>()
        GetPlaybackState { player.toPlayerState() }
    }
}

/** The app's virtual wellness base url, registered by the app under this name. */
val virtualWellnessUrlKey: Qualifier = named("brandedapp.virtual_wellness")

/** The video API at the app's virtual wellness url, called through the OkHttp client registered under [okHttpQualifier]. */
fun videoApiModule(okHttpQualifier: Qualifier): Module = module {
    single<VirtualWellnessApi> {
        Retrofit.Builder()
            .baseUrl(get<String>(virtualWellnessUrlKey))
            .client(get<OkHttpClient>(okHttpQualifier))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VirtualWellnessApi::class.java)
    }
}

fun videoDomainModule(): Module = module {
    single<VirtualWellnessRepository> { VirtualWellnessRepositoryImpl(get()) }
}
