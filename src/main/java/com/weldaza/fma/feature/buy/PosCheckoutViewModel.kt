/*
 * Runs point-of-sale checkout as a state machine exposed through state. prepare builds a cart,
 * reloadPayment attaches a card again, and checkout submits the cart. Each call sets Loading and
 * then ends in Ready, Completed, Declined or Failed. The site id and cart persist between calls,
 * so reloadPayment and checkout do nothing until prepare has stored a cart with an id. Every state
 * write uses setValue, both before launch and inside viewModelScope, whose dispatcher is the main
 * one.
 */
package com.weldaza.fma.feature.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import com.weldaza.fma.feature.buy.data.AddCartItemRequest
import com.weldaza.fma.feature.buy.data.AddCartPaymentRequest
import com.weldaza.fma.feature.buy.data.CheckoutResult
import com.weldaza.fma.feature.buy.data.CreateCartRequest
import com.weldaza.fma.feature.buy.data.PosCartService
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.PurgePasses
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedConnectUserId
import kotlinx.coroutines.launch
import repository.DataSource

/**
 * Puts the picked item in a cart, pays it with the client's stored card and checks it out.
 */
class PosCheckoutViewModel(
    private val purgePasses: PurgePasses,
    private val selectedConnectUserIdInteractor: GetSelectedConnectUserId,
    private val cartService: PosCartService,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : ViewModel() {

    /**
     * Starts as Idle. Only this class writes it, and callers observe state.
     */
    private val mutableState = MutableLiveData<CheckoutState>(CheckoutState.Idle)
    val state: LiveData<CheckoutState> = mutableState

    /**
     * Looked up by prepare and reused by the later calls; it stays 0 until then.
     */
    private var siteId: Long = 0L
    /**
     * Latest cart returned by the service; null until prepare succeeds.
     */
    private var cart: Cart? = null

    /**
     * Creates a cart holding [catalogItemId] and, when [usePaymentOnFile] is set, the client's first usable card.
     */
    fun prepare(catalogItemId: String, usePaymentOnFile: Boolean) {
        // Loading is set before the coroutine starts, so observers see it at once.
        mutableState.value = CheckoutState.Loading
        viewModelScope.launch {
            mutableState.value = try {
                // A connect user id of zero or less fails at once with a null message, before any
                // cart is created.
                if (selectedConnectUserIdInteractor(DataSource.CachingOptions()).value <= 0L) {
                    CheckoutState.Failed(null)
                } else {
                    siteId = getSelectedLocationSubscriberId.asSuspending().toLong()
                    val created = cartService.createCart(siteId, CreateCartRequest(locationId = null))
                    // A created cart without an id throws here, which ends in Failed with that
                    // exception's message.
                    val cartId = requireNotNull(created.id)
                    // Declared as var because adding a payment returns a newer cart that replaces
                    // this one.
                    var current = cartService.addItem(siteId, cartId, AddCartItemRequest(catalogItemId))
                    // If usePaymentOnFile is false or no usable card exists, the cart is left
                    // without a payment and Ready carries a null method.
                    val paymentMethod = if (usePaymentOnFile) findUsableCard() else null
                    if (paymentMethod != null) {
                        current = cartService.addPayment(siteId, cartId, AddCartPaymentRequest(paymentMethod.id))
                    }
                    // Stored only on success, so a failed prepare leaves any earlier cart in
                    // place.
                    cart = current
                    CheckoutState.Ready(current, paymentMethod)
                }
            } catch (error: Exception) {
                // Any exception, including an HttpException from a non-success response of the
                // non-Response calls, becomes Failed with its message, which may be null.
                CheckoutState.Failed(error.message)
            }
        }
    }

    /**
     * Adds the client's card to the cart again, after a card was added.
     */
    fun reloadPayment() {
        // Without a cart or a cart id, it returns without changing state.
        val current = cart ?: return
        val cartId = current.id ?: return
        mutableState.value = CheckoutState.Loading
        viewModelScope.launch {
            mutableState.value = try {
                val paymentMethod = findUsableCard()
                // When no usable card is found, the current cart is kept and Ready has a null
                // method.
                val updated = if (paymentMethod != null) {
                    cartService.addPayment(siteId, cartId, AddCartPaymentRequest(paymentMethod.id))
                } else {
                    current
                }
                cart = updated
                CheckoutState.Ready(updated, paymentMethod)
            } catch (error: Exception) {
                CheckoutState.Failed(error.message)
            }
        }
    }

    /**
     * A successful response clears the cached passes and completes. An unsuccessful one becomes
     * Declined with the server message, if it can be parsed, together with the Ready state held
     * before checkout.
     */
    fun checkout() {
        val current = cart ?: return
        val cartId = current.id ?: return
        // Captured before Loading overwrites it. It is null if state wasn't Ready, for example
        // after a Failed.
        val readyState = mutableState.value as? CheckoutState.Ready
        mutableState.value = CheckoutState.Loading
        viewModelScope.launch {
            mutableState.value = try {
                val response = cartService.checkout(siteId, cartId)
                if (response.isSuccessful) {
                    purgePasses(Unit)
                    CheckoutState.Completed
                } else {
                    // The error body is read once as text. A missing body, or JSON that Gson can't
                    // parse, leaves the message null.
                    val result = response.errorBody()?.string()?.let { body ->
                        runCatching { Gson().fromJson(body, CheckoutResult::class.java) }.getOrNull()
                    }
                    CheckoutState.Declined(result?.message, readyState)
                }
            } catch (error: Exception) {
                CheckoutState.Failed(error.message)
            }
        }
    }

    /**
     * Takes the first payment method that is a credit card and not expired, in the configuration's
     * order; null if there is none.
     */
    private suspend fun findUsableCard(): PaymentMethod? =
        cartService.getPaymentConfiguration(siteId).paymentMethods
            .firstOrNull { it.isCreditCard && !it.isExpired }

    /**
     * Declined.previous keeps the Ready state from before checkout. Failed.message is the caught
     * exception's message.
     */
    sealed class CheckoutState {
        object Idle : CheckoutState()
        object Loading : CheckoutState()
        data class Ready(val cart: Cart, val paymentMethod: PaymentMethod?) : CheckoutState()
        object Completed : CheckoutState()
        data class Declined(val message: String?, val previous: Ready?) : CheckoutState()
        data class Failed(val message: String?) : CheckoutState()
    }
}
