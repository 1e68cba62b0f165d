/*
 * Shows a contract's name and its formatted autopay price, then starts checkout on agreement and
 * passes the checkout's result back to its own caller. newIntent writes the same extra keys that
 * POSCheckoutActivity reads, so the whole incoming intent can be forwarded to checkout unchanged.
 */
package com.weldaza.fma.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.profile.formatAsCurrency
import com.weldaza.properrideshop.R

/**
 * Shows the terms of an autopay contract before it is bought; accepting continues to the checkout.
 */
class ContractDetailsActivity : BmaAppCompatActivity() {

    /**
     * The launcher is registered while the activity is being constructed, as activity results must
     * be registered before the activity starts.
     */
    private val checkoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        setResult(result.resultCode, result.data)
        // Only a completed purchase closes this screen; a cancelled checkout returns the member to
        // the contract terms.
        if (result.resultCode == POSCheckoutActivity.RESULT_PURCHASED) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra(EXTRA_NAME).orEmpty()
        title = name
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(this@ContractDetailsActivity).apply { text = name })
            addView(TextView(this@ContractDetailsActivity).apply {
                // When no autopay price was passed, the line stays empty instead of showing the
                // format with nothing in it.
                text = intent.getStringExtra(EXTRA_AUTOPAY_PRICE)
                    ?.let { getString(R.string.contract_autopay_price, it) }
                    .orEmpty()
            })
            addView(Button(this@ContractDetailsActivity).apply {
                setText(R.string.contract_agree_button)
                setOnClickListener {
                    // putExtras copies the item id, name, payment-on-file flag and region, whose
                    // keys match the ones POSCheckoutActivity reads.
                    checkoutLauncher.launch(
                        Intent(this@ContractDetailsActivity, POSCheckoutActivity::class.java)
                            .putExtras(intent)
                    )
                }
            })
        })
    }

    companion object {
        private const val EXTRA_NAME = "pos_checkout_item_name"
        private const val EXTRA_ITEM_ID = "pos_checkout_item_id"
        private const val EXTRA_USE_PAYMENT_ON_FILE = "pos_checkout_use_payment_on_file"
        private const val EXTRA_AUTOPAY_PRICE = "contract_autopay_price"
        private const val EXTRA_REGION = "pos_checkout_region"

        /**
         * The package's id and name are preferred over the item's, and the autopay price comes
         * only from a package.
         */
        fun newIntent(context: Context, item: CatalogItemOrPackageContainer, region: String): Intent =
            Intent(context, ContractDetailsActivity::class.java)
                .putExtra(EXTRA_ITEM_ID, item.`package`?.id ?: item.item?.id)
                .putExtra(EXTRA_NAME, item.`package`?.name ?: item.item?.name)
                .putExtra(EXTRA_AUTOPAY_PRICE, item.`package`?.pricing?.autopayPrice?.formatAsCurrency())
                .putExtra(EXTRA_USE_PAYMENT_ON_FILE, true)
                .putExtra(EXTRA_REGION, region)
    }
}
