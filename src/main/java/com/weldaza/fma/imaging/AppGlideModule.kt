/*
 * Configures Glide so that every GlideUrl request is fetched through the OkHttp client that Koin
 * provides under the no-token qualifier, instead of through Glide's default network loader.
 */
package com.weldaza.fma.imaging

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.weldaza.fma.core.di.getOkHttpNoTokenKey
import java.io.InputStream
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule(),
    KoinComponent {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace removes the loaders already registered for GlideUrl to InputStream and installs
        // this one, so that Koin definition must exist before Glide first initializes.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(get<OkHttpClient>(qualifier = getOkHttpNoTokenKey()))
        )
    }

    /**
     * With manifest parsing off, Glide does not pick up modules declared in the manifest and
     * relies on this annotated module alone.
     */
    override fun isManifestParsingEnabled() = false

}
