/*
 * Builds a card form in code and checks that the number, month and year are numeric. It packs the
 * fields into a ConnectCreditCardPaymentAddRequest and hands that to the view model. A successful
 * result closes the screen with RESULT_OK, and a failure shows the error under the form. The
 * upload-to-subscriber flag comes from the launching intent made by createIntent. setLoading and
 * showError share the error label: starting a save hides the old error, and a failure shows the
 * new one.
 */
package com.weldaza.fma.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.buy.AddPaymentCardViewModel
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Form to store a new credit card; finishes with [Activity.RESULT_OK] once the card is stored.
 */
class AddPaymentCardActivity : BmaAppCompatActivity() {
    /**
     * Koin resolves this lazily, on its first use in submit.
     */
    private val viewModel: AddPaymentCardViewModel by viewModel()

    /**
     * These are assigned in onCreate before the save button exists, so submit always finds them
     * set.
     */
    private lateinit var cardNumberInput: EditText
    private lateinit var cardHolderInput: EditText
    private lateinit var expirationMonthInput: EditText
    private lateinit var expirationYearInput: EditText
    private lateinit var cvvInput: EditText
    private lateinit var postalCodeInput: EditText
    private lateinit var errorText: TextView
    private lateinit var saveButton: Button
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.add_a_card_button_text)
        cardNumberInput = input(R.string.add_card_number_hint, InputType.TYPE_CLASS_NUMBER)
        cardHolderInput = input(R.string.add_card_holder_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        expirationMonthInput = input(R.string.add_card_expiration_month_hint, InputType.TYPE_CLASS_NUMBER)
        expirationYearInput = input(R.string.add_card_expiration_year_hint, InputType.TYPE_CLASS_NUMBER)
        cvvInput = input(R.string.add_card_cvv_hint, InputType.TYPE_CLASS_NUMBER)
        postalCodeInput = input(R.string.add_card_postal_code_hint, InputType.TYPE_CLASS_TEXT)
        errorText = TextView(this).apply { visibility = View.GONE }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        saveButton = Button(this).apply {
            setText(R.string.save)
            setOnClickListener { submit() }
        }
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // This is 16 dp in pixels, truncated: at density 2.0 it is 32 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // The order of this list is the vertical order on screen.
            listOf(
                cardNumberInput, cardHolderInput, expirationMonthInput, expirationYearInput,
                cvvInput, postalCodeInput, errorText, progress, saveButton,
            ).forEach(::addView)
        }
        setContentView(ScrollView(this).apply { addView(form) })
    }

    private fun input(hintRes: Int, type: Int): EditText = EditText(this).apply {
        setHint(hintRes)
        inputType = type
    }

    private fun submit() {
        val month = expirationMonthInput.text.toString().trim().toIntOrNull()
        // Two-digit years are read as 20xx, so 27 becomes 2027, while 2027 stays as typed.
        val year = expirationYearInput.text.toString().trim().toIntOrNull()?.let { if (it < 100) it + 2000 else it }
        // Non-digits are dropped, so 4111 1111-1111 1111 is sent as 4111111111111111.
        val number = cardNumberInput.text.toString().filter { it.isDigit() }
        // Only the number, month and year are required at this point; the other fields go as
        // typed.
        if (number.isEmpty() || month == null || year == null) {
            showError(getString(R.string.add_card_invalid_message))
            return
        }
        // An empty postal code is sent as null rather than an empty string.
        val request = ConnectCreditCardPaymentAddRequest(
            cardNumber = number,
            cardHolder = cardHolderInput.text.toString().trim(),
            expirationMonth = month,
            expirationYear = year,
            cvv = cvvInput.text.toString().trim(),
            postalCode = postalCodeInput.text.toString().trim().ifEmpty { null },
        )
        // Save is disabled while the upload runs, so one tap gives one request.
        setLoading(true)
        // The observer is tied to this activity's lifecycle. The subscriber flag defaults to false
        // when the intent has no such extra.
        viewModel.uploadCard(request, intent.getBooleanExtra(EXTRA_UPLOAD_TO_SUBSCRIBER, false)).observe(this) { result ->
            setLoading(false)
            when (result) {
                is Result2.Success -> {
                    // The result is set before finish so that the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is Result2.Failure -> showError(result.error.message ?: getString(R.string.generic_error_message))
            }
        }
    }

    /**
     * Starting to load also clears any earlier error, so a stale message isn't shown beside the
     * spinner.
     */
    private fun setLoading(isLoading: Boolean) {
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        saveButton.isEnabled = !isLoading
        if (isLoading) errorText.visibility = View.GONE
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    companion object {
        private const val EXTRA_REGION = "add_payment_card_region"
        private const val EXTRA_UPLOAD_TO_SUBSCRIBER = "add_payment_card_upload_to_subscriber"

        /**
         * @param region the screen the card is added from, for analytics
         * @param uploadToSubscriber also store the card on the selected subscriber client
         */
        @JvmStatic
        fun createIntent(context: Context, region: String?, uploadToSubscriber: Boolean): Intent =
            Intent(context, AddPaymentCardActivity::class.java)
                .putExtra(EXTRA_REGION, region)
                .putExtra(EXTRA_UPLOAD_TO_SUBSCRIBER, uploadToSubscriber)
    }
}
