/*
 * Liability-waiver signature screen built on SignatureEntryActivity. When the location state loads
 * successfully, its location name goes into the header. The submit menu item renders the signature
 * view into a white-backed bitmap and passes it to the view model. A Failure outcome re-enables
 * the item and shows a toast; any other outcome sets RESULT_OK and finishes.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.profile.Outcome
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.views.SignatureEntryActivity
import com.weldaza.properrideshop.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes the client's signature of the studio's liability waiver and stores or uploads it.
 */
class LiabilityWaiverSignatureActivity : SignatureEntryActivity() {
    private val viewModel: LiabilityWaiverSignatureViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a Success result changes the header; other results leave it as it is.
        viewModel.locationState.observe(this) { result ->
            if (result is Result2.Success) {
                setHeaderText(getString(R.string.liability_waiver_signature_header, result.value.locationName))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item) {
            submitSignature()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submitSignature() {
        // Without a signature view there is nothing to render, so nothing happens.
        val signature = signatureView ?: return
        // Disabled so the signature can't be submitted twice while saving; only the failure branch
        // turns it back on.
        submitMenuItem?.isEnabled = false
        val bitmap = Bitmap.createBitmap(signature.width, signature.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            // An ARGB_8888 bitmap starts transparent, so it is painted white first to put the
            // strokes on an opaque background.
            drawColor(Color.WHITE)
            signature.draw(this)
        }
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the save coroutine is cancelled if the activity is
            // destroyed first.
            when (val outcome = viewModel.saveSignature(bitmap)) {
                is Outcome.Failure -> {
                    submitMenuItem?.isEnabled = true
                    Toast.makeText(this@LiabilityWaiverSignatureActivity, R.string.generic_error_message, Toast.LENGTH_LONG).show()
                }
                else -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
