package com.weldaza.fma

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StandInBackend

/**
 * Starts the stand-in backend on this machine, points the app's endpoint setting at it, and gives the Robolectric
 * device the internet connection a phone would have (and, like a phone without Chrome, no Custom Tabs service).
 */
fun startStandInBackend(context: Context, secure: Boolean = false): StandInBackend {
    val backend = StandInBackend(tls = if (secure) trustedServerCertificate() else null).start()
    // commit, unlike apply, has written the endpoint before it returns.
    context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE).edit()
        .putString("endpoint", "LOCAL")
        .putString("endpoint_url", backend.baseUrl + "/")
        .commit()
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    // bindService for this action now fails, so the app finds no Custom Tabs service.
    shadowOf(context as android.app.Application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    return backend
}

/**
 * A key and certificate for 127.0.0.1, made with the JDK's keytool, for the stand-in backend to serve https with; this
 * JVM trusts it from then on, as a phone trusts a public server's certificate. The JDK's TLS needs Robolectric's
 * Conscrypt off (`@ConscryptMode(OFF)`).
 */
fun trustedServerCertificate(): SSLContext {
    // keytool refuses to write into an existing empty file, so the temp file is deleted at once
    // and only its unique path is used; deleteOnExit removes the keystore that keytool writes
    // there.
    val store = File.createTempFile("stand-in", ".p12").apply { delete(); deleteOnExit() }
    val password = "stand-in"
    // Runs the keytool of this same JDK. The certificate is valid for 2 days. The SAN entry
    // matters because https to an IP address is checked against the certificate's IP SAN, not its
    // CN.
    val keytool = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA",
        "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
        "-keystore", store.path, "-storepass", password, "-keypass", password,
    ).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    // Output is discarded, so only the exit code reports failure.
    check(keytool.waitFor() == 0) { "keytool could not make the stand-in's certificate" }
    // One password serves both the store and the key, because KeyManagerFactory unlocks keys with
    // the store password it is given.
    val keyStore = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, password.toCharArray()) } }
    // Naming SunJSSE keeps Conscrypt from supplying these classes.
    val keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore, password.toCharArray()) }
    // The self-signed certificate is its own trust anchor, so the server's chain checks out
    // against this same store.
    val trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE").apply { init(keyStore) }
    val tls = SSLContext.getInstance("TLS", "SunJSSE").apply { init(keys.keyManagers, trust.trustManagers, null) }
    SSLContext.setDefault(tls)
    // Set on its own because HttpsURLConnection may already hold a socket factory taken from an
    // earlier default context.
    HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
    // Code that builds a default TrustManagerFactory from these properties trusts the same store.
    // All of these settings stay for the rest of the JVM.
    System.setProperty("javax.net.ssl.trustStore", store.path)
    System.setProperty("javax.net.ssl.trustStorePassword", password)
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    return tls
}
