package api

import android.app.Activity
import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.AccessTokenStorage
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.di.getAnonymousTokenStorageKey
import network.GsonRequest
import payments.ApiConfig
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import java.lang.ref.WeakReference

/**
 * Holds the shared Volley queue and OkHttp client used by the legacy data services.
 */
class ApiClient(context: Context) {

    val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    val client: OkHttpClient = OkHttpClient()

    fun <T> request(
        method: Int,
        url: String,
        clazz: Class<T>,
        params: Map<String, String>?,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener?,
    ): Request<T> = requestQueue.add(GsonRequest(method, url, clazz, authorizationHeaders(), params, listener, errorListener))

    val classScheduleApi: ClassScheduleApi by lazy { ClassScheduleApi(this) }

    /** The full address of [path] on the connect server of the current endpoint. */
    fun connectUrl(path: String): String = ApiConfig.getEndpoint().connect + path

    companion object {

        /** The signed-in user's access token (the anonymous one while nobody is signed in), sent with every request. */
        @JvmStatic
        fun authorizationHeaders(): Map<String, String> =
            accessToken()?.let { mapOf("Authorization" to it.authorizationHeader()) } ?: emptyMap()

        /** The signed-in user's access token (the anonymous one while nobody is signed in), if there is one. */
        @JvmStatic
        fun accessToken(): AccessToken? =
            KoinJavaComponent.getOrNull<AccessTokenStorage>(AccessTokenStorage::class.java, getAnonymousTokenStorageKey())
                ?.getToken()
                ?.takeIf { it.accessToken != null }

        @Volatile
        private var instance: ApiClient? = null

        private var currentActivity: WeakReference<Activity>? = null

        @JvmStatic
        fun getInstance(): ApiClient =
            instance ?: synchronized(this) {
                instance ?: ApiClient(KoinJavaComponent.get(Context::class.java)).also { instance = it }
            }

        @JvmStatic
        fun setCurrentActivity(activity: Activity?) {
            currentActivity = activity?.let { WeakReference(it) }
        }

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity?.get()
    }
}
