/*
 * Reads Stripe publishable keys from a bundled raw JSON resource and looks one up by country and
 * environment. The resource is parsed only once, on the first getKey call, into a list of KeyInfo
 * entries that later calls reuse. Read or parse errors are printed, not thrown. The list then
 * keeps whatever entries were added before the error, and lookups for any other pair return null.
 */
package com.weldaza.fma.core.data.remote

import android.content.Context
import com.weldaza.properrideshop.R
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

class StripeKeyManager(private val context: Context) {
    data class KeyInfo(
        val country: String,
        val environment: String,
        val key: String
    )

    /**
     * The default lazy initializer is synchronized, so concurrent first calls still parse the
     * resource only once.
     */
    private val keys: List<KeyInfo> by lazy { loadKeys() }

    private fun loadKeys(): List<KeyInfo> {
        val results = mutableListOf<KeyInfo>()

        try {
            val jsonText = context.resources.openRawResource(R.raw.stripe_publishable_key)
                .bufferedReader(Charset.defaultCharset())
                .use { it.readText() }
            val json = JSONObject(jsonText)
            val keysArray = json.getJSONArray("keys")

            // Each entry needs string fields named country, environment and key. A missing field
            // throws JSONException, which ends the loop early.
            for (i in 0 until keysArray.length()) {
                val obj = keysArray.getJSONObject(i)
                val country = obj.getString("country")
                val environment = obj.getString("environment")
                val key = obj.getString("key")

                results.add(KeyInfo(country, environment, key))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return results
    }

    fun getKey(country: String, environment: String): String? {
        // Matching ignores case, and find returns the first match, so with duplicate pairs the
        // earlier entry in the file wins. For example, "us" and "LIVE" match an entry with "US"
        // and "live".
        return keys.find {
            it.country.equals(country, ignoreCase = true) &&
                    it.environment.equals(environment, ignoreCase = true)
        }?.key
    }
}
