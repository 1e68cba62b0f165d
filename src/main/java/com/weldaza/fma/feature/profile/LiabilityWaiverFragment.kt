/*
 * Builds the waiver screen in code as a progress bar, the waiver text and a sign button stacked in
 * a scroll view. The view model's liabilityWaiverState drives the screen. Success renders the HTML
 * text and sets whether signing is allowed, while failure shows an error dialog. Signing happens
 * in LiabilityWaiverSignatureActivity, and an OK result from it leaves this screen.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.dialogs.showErrorDialog
import com.weldaza.fma.core.functional.Result2
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the studio's liability waiver and lets the client sign it.
 */
class LiabilityWaiverFragment : Fragment() {
    private val viewModel: LiabilityWaiverViewModel by viewModel()

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val signatureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code, such as a cancel, keeps the waiver on screen.
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels, so at a density of 2.0 this gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val progress = ProgressBar(context)
        val waiverText = TextView(context).apply { setPadding(padding, padding, padding, padding) }
        val signButton = Button(context).apply {
            setText(R.string.liability_waiver_sign_button)
            // Stays disabled until a loaded waiver says signing is allowed.
            isEnabled = false
            setOnClickListener {
                signatureLauncher.launch(Intent(context, LiabilityWaiverSignatureActivity::class.java))
            }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(waiverText)
            addView(signButton)
        }

        // Observed with the view lifecycle, so updates stop once the view is destroyed. The
        // spinner hides on either outcome.
        viewModel.liabilityWaiverState.observe(viewLifecycleOwner) { result ->
            progress.visibility = View.GONE
            when (result) {
                is Result2.Success -> {
                    waiverText.text = HtmlCompat.fromHtml(result.value.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    signButton.isEnabled = result.value.isEnabled
                }
                is Result2.Failure -> activity.showErrorDialog(result.error)
            }
        }

        return ScrollView(context).apply { addView(content) }
    }
}
