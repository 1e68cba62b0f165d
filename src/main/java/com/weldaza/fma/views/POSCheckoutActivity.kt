/*
 * Runs the purchase of one item. onCreate builds the views, observes the view model's state and
 * asks the view model to prepare the checkout once. render then maps each published state onto the
 * views. The pay button starts the checkout, and adding a card reloads the payment. A completed
 * checkout is handed to POSCheckoutCallback, while dispatchTaskResult is the outside entry that
 * records the purchase and closes the screen.
 */
package com.weldaza.fma.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.fma.feature.buy.PosCheckoutViewModel
import com.weldaza.fma.feature.buy.PosCheckoutViewModel.CheckoutState
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.profile.formatAsCurrency
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Checkout of one catalog item: shows the cart and the card it is paid with, then pays.
 * Finishes with [RESULT_PURCHASED] once paid, or [RESULT_PAYMENT_CANCELED] when left before paying.
 */
class POSCheckoutActivity : BmaAppCompatActivity() {
    /**
     * The view model comes from Koin and outlives configuration changes, which is why prepare runs
     * only on the first creation.
     */
    private val viewModel: PosCheckoutViewModel by viewModel()

    private lateinit var itemName: TextView
    private lateinit var totalText: TextView
    private lateinit var paymentText: TextView
    private lateinit var messageText: TextView
    private lateinit var payButton: Button
    private lateinit var addCardButton: Button
    private lateinit var progress: ProgressBar

    /**
     * Registered at construction time; only RESULT_OK reloads the payment, so a newly added card
     * shows up in the next Ready state, while a cancelled add leaves the state as it is.
     */
    private val addCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.reloadPayment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.checkout_title)
        itemName = TextView(this)
        totalText = TextView(this)
        paymentText = TextView(this)
        messageText = TextView(this).apply { visibility = View.GONE }
        progress = ProgressBar(this)
        payButton = Button(this).apply {
            setText(R.string.checkout_pay_button)
            // Stays disabled until a Ready state with a card arrives.
            isEnabled = false
            setOnClickListener { viewModel.checkout() }
        }
        addCardButton = Button(this).apply {
            setText(R.string.add_a_card_button_text)
            visibility = View.GONE
            setOnClickListener {
                addCardLauncher.launch(AddPaymentCardActivity.createIntent(this@POSCheckoutActivity, null, false))
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            listOf(itemName, totalText, paymentText, messageText, progress, payButton, addCardButton).forEach(::addView)
        })

        itemName.text = intent.getStringExtra(EXTRA_ITEM_NAME)
        // render receives every state the view model publishes while this screen is started,
        // including the latest state after recreation.
        viewModel.state.observe(this, ::render)

        if (savedInstanceState == null) {
            val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
            // Without an item id there is nothing to buy, so the caller gets the cancel result and
            // prepare is never called.
            if (itemId == null) {
                setResult(RESULT_PAYMENT_CANCELED)
                finish()
                return
            }
            // If the flag is absent, it defaults to false.
            viewModel.prepare(itemId, intent.getBooleanExtra(EXTRA_USE_PAYMENT_ON_FILE, false))
        }
    }

    private fun render(state: CheckoutState) {
        progress.visibility = if (state is CheckoutState.Loading) View.VISIBLE else View.GONE
        when (state) {
            is CheckoutState.Idle, is CheckoutState.Loading -> payButton.isEnabled = false
            is CheckoutState.Ready -> showReady(state)
            is CheckoutState.Completed -> POSCheckoutCallback(this).onTaskComplete(true)
            is CheckoutState.Declined -> {
                // showReady hides the message view, so the decline message has to be shown after
                // it; without a previous Ready state, the old cart text stays.
                state.previous?.let(::showReady)
                showMessage(state.message ?: getString(R.string.checkout_declined_message))
            }
            is CheckoutState.Failed -> {
                // On failure the cart text is kept, but payment is blocked.
                payButton.isEnabled = false
                showMessage(state.message ?: getString(R.string.generic_error_message))
            }
        }
    }

    private fun showReady(state: CheckoutState.Ready) {
        messageText.visibility = View.GONE
        // A null total shows as empty text.
        totalText.text = state.cart.cartTotal?.formatAsCurrency().orEmpty()
        val card = state.paymentMethod
        paymentText.text = card?.cardLastFour?.let { getString(R.string.pos_card_format, it) }.orEmpty()
        // Exactly one of the pay button and the add-card button is usable: pay needs a card, and
        // add-card appears only when there is none.
        payButton.isEnabled = card != null
        addCardButton.visibility = if (card == null) View.VISIBLE else View.GONE
    }

    private fun showMessage(message: String) {
        messageText.text = message
        messageText.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // The cancel code is set before the superclass closes the screen, so leaving with back
        // reports a cancellation.
        setResult(RESULT_PAYMENT_CANCELED)
        super.onBackPressed()
    }

    private fun onCheckoutResult(success: Boolean) {
        // A failed result changes nothing: the screen stays open and the result code is not
        // touched.
        if (success) {
            // The purchased item's id is returned so the caller can tell what was bought.
            setResult(RESULT_PURCHASED, Intent().putExtra(EXTRA_ITEM_ID, intent.getStringExtra(EXTRA_ITEM_ID)))
            finish()
        }
    }

    companion object {
        /**
         * These codes differ from the standard OK (-1) and cancelled (0) codes;
         * ContractDetailsActivity checks for RESULT_PURCHASED.
         */
        const val RESULT_PURCHASED = 555
        const val RESULT_PAYMENT_CANCELED = 667

        private const val EXTRA_ITEM_ID = "pos_checkout_item_id"
        private const val EXTRA_ITEM_NAME = "pos_checkout_item_name"
        private const val EXTRA_USE_PAYMENT_ON_FILE = "pos_checkout_use_payment_on_file"
        private const val EXTRA_CLASS_TYPE_OBJECT = "pos_checkout_class_type_object"
        private const val EXTRA_APPOINTMENT = "pos_checkout_appointment"
        private const val EXTRA_ENROLLMENT = "pos_checkout_enrollment"
        private const val EXTRA_REGION = "pos_checkout_region"

        /**
         * Gives callers outside this class a way to reach the private onCheckoutResult.
         */
        @JvmStatic
        fun dispatchTaskResult(activity: POSCheckoutActivity, success: Boolean) {
            activity.onCheckoutResult(success)
        }

        fun newIntent(
            viewContext: Context,
            item: CatalogItemOrPackageContainer,
            classTypeObject: ClassTypeObject?,
            appointment: Appointment?,
            enrollment: ClassSchedule?,
            region: String,
        ): Intent = createIntent(viewContext, item, classTypeObject, appointment, enrollment, region, false)

        /**
         * Checkout paid with the client's card on file.
         */
        fun newPaymentIntent(
            viewContext: Context,
            item: CatalogItemOrPackageContainer,
            classTypeObject: ClassTypeObject?,
            appointment: Appointment?,
            enrollment: ClassSchedule?,
            region: String,
        ): Intent = createIntent(viewContext, item, classTypeObject, appointment, enrollment, region, true)

        /**
         * The item's id and name take precedence over the package's, the reverse of
         * ContractDetailsActivity.newIntent.
         */
        private fun createIntent(
            context: Context,
            item: CatalogItemOrPackageContainer,
            classTypeObject: ClassTypeObject?,
            appointment: Appointment?,
            enrollment: ClassSchedule?,
            region: String,
            usePaymentOnFile: Boolean,
        ): Intent = Intent(context, POSCheckoutActivity::class.java)
            .putExtra(EXTRA_ITEM_ID, item.item?.id ?: item.`package`?.id)
            .putExtra(EXTRA_ITEM_NAME, item.item?.name ?: item.`package`?.name)
            .putExtra(EXTRA_USE_PAYMENT_ON_FILE, usePaymentOnFile)
            .putExtra(EXTRA_REGION, region)
            .putExtras(Bundle().apply {
                // A null class, appointment or enrollment is stored as a null value under its key.
                putSerializable(EXTRA_CLASS_TYPE_OBJECT, classTypeObject)
                putParcelable(EXTRA_APPOINTMENT, appointment)
                putParcelable(EXTRA_ENROLLMENT, enrollment)
            })
    }
}
