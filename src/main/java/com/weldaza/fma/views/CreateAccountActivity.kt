/*
 * Shows the create-account screen. onCreate inflates the layout through view binding, sets it as
 * content, titles the toolbar from a string resource and makes the close button finish the
 * activity.
 */
package com.weldaza.fma.views

import android.os.Bundle
import app.binding.CreateAccountBinding
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.common.navigation.setCloseNavigationClickListener
import com.weldaza.properrideshop.R

class CreateAccountActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar.toolbar
        toolbar.title = getString(R.string.create_account)
        toolbar.setCloseNavigationClickListener {
            finish()
        }
    }
}
