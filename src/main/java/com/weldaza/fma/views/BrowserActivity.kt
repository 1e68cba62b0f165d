/*
 * Opens a full-screen browser view from a launch intent that carries either an HTML string in
 * EXTRA_DATA or a page address in EXTRA_URL; with neither, the activity closes at once.
 */
package com.weldaza.fma.views

import android.os.Bundle
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.views.fragments.BrowserFragment

/**
 * Shows a web page, or a piece of HTML, full screen in a [BrowserFragment].
 */
class BrowserActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val data = intent.getStringExtra(EXTRA_DATA)
            val url = intent.getStringExtra(EXTRA_URL)
            val fragment = when {
                // Data takes precedence over the URL, and the URL, which may be null, is passed
                // along with it.
                data != null -> BrowserFragment.newInstanceForData(data, url)
                url != null -> BrowserFragment.newInstanceForUrl(url)
                else -> {
                    // Return right after finish so that no transaction is committed for a closing
                    // activity.
                    finish()
                    return
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        const val EXTRA_URL = "BrowserActivity.EXTRA_URL"
        const val EXTRA_DATA = "BrowserActivity.EXTRA_DATA"
    }
}
