// Part of the stand-in backend: passes, catalog, purchase history, stored cards, carts and the billing service.
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Serves the commerce routes against the shared backend state: `register` binds each path to a
 * handler, and the handlers read and change the state's passes, cards, carts, charges and
 * purchases, with most of them first checking the caller's token or user. A purchase runs in
 * order: create a cart at a studio of the site, add catalog items by id, attach one of the user's
 * stored cards, then check out. A cart with no items or no card is refused at checkout. Checkout
 * records a charge attempt whether or not it succeeds, and it only adds passes and purchase
 * records and marks the cart completed when the state's `paymentsApproved` flag is set; otherwise
 * it answers 402 with the declined code. A completed cart then refuses more items and another
 * checkout with a conflict. New cards must pass a length and Luhn check and must not have expired,
 * and their leading digits pick the card type; the `cart/payments` routes, which take no cart id,
 * act on the caller's latest uncompleted cart at the site.
 */
class CommerceApi(private val backend: StandInBackend) {

    private val state get() = backend.state

    fun register(routes: Routes) {
        routes.get("rest/v3/Users/{userId}/Passes") { call -> passes(call) }
        routes.get("rest/v3/Users/{userId}/PurchaseHistory") { call -> purchaseHistory(call) }
        routes.get("v1/subscribers/buy/categories/{gymId}") { call -> serviceCategories(call) }
        routes.get("rest/sites/{siteId}/catalog") { call -> catalog(call) }
        routes.get("rest/sites/{siteId}/paymentconfiguration") { call -> paymentConfiguration(call) }
        routes.get("rest/sites/{siteId}/users/{userId}/accountbalance") { call -> accountBalance(call) }
        routes.get("rest/user/{userId}/billinginfo") { call -> billingInfo(call) }
        routes.post("rest/user/{userId}/billinginfo") { call -> addCard(call) }
        routes.delete("rest/user/{userId}/billinginfo/{billingInfoItemId}") { call -> deleteCard(call) }
        routes.post("rest/sites/{siteId}/carts") { call -> createCart(call) }
        routes.get("rest/sites/{siteId}/carts/{cartId}") { call -> Reply.ok(cartJson(cartOf(call))) }
        routes.post("rest/sites/{siteId}/carts/{cartId}/items") { call -> addItem(call) }
        routes.post("rest/sites/{siteId}/carts/{cartId}/payments") { call -> addPayment(call) }
        routes.delete("rest/sites/{siteId}/carts/{cartId}/payments/{paymentId}") { call -> removePayment(call) }
        routes.post("rest/sites/{siteId}/carts/{cartId}/checkout") { call -> checkout(call) }
        routes.post("rest/sites/{siteId}/cart/payments") { call -> addCartPayment(call) }
        routes.delete("rest/sites/{siteId}/cart/payments/{paymentId}") { call -> removeCartPayment(call) }
    }

    private fun passes(call: Call): Reply {
        if (call.token() == null && call.header("Api-Key").isNullOrBlank()) throw unauthorized()
        val userId = call.path("userId")
        if (call.token()?.identityUserId != null) call.requireUserActingFor(userId)
        val account = state.user(userId) ?: throw notFound("User $userId")
        val siteIds = call.queryAll("siteIds").mapNotNull { it.toLongOrNull() }.toSet()
        val programIds = call.queryAll("programIds").mapNotNull { it.toIntOrNull() }.toSet()
        val today = LocalDate.now(state.studios.first().zoneId)
        // Active: passes still usable (not expired, sessions left or unlimited); inactive: those expired or used up
        val active = call.query("active")?.toBoolean() ?: true
        val owned = state.passes.filter { pass ->
            val studio = state.studio(pass.gymId)!!
            val product = state.product(pass.productId)!!
            val usable = !today.isAfter(pass.expiration) && (product.isUnlimited || pass.sessionsRemaining > 0)
            pass.identityUserId == account.identityUserId && (siteIds.isEmpty() || studio.siteId in siteIds) &&
                (programIds.isEmpty() || product.programId in programIds) && usable == active
        }
        return Reply.ok(mapOf("Data" to owned.map { pass ->
            val studio = state.studio(pass.gymId)!!
            val product = state.product(pass.productId)!!
            mapOf(
                "Id" to pass.id, "ProductId" to product.id, "Name" to product.name,
                "TotalSessions" to product.sessionCount, "SessionsRemaining" to pass.sessionsRemaining,
                "ExpirationDate" to pass.expiration.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                "ActivatedDate" to pass.activated.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                "PaymentDate" to pass.paid.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                "IsUnlimited" to product.isUnlimited, "ProgramId" to product.programId,
                "ProgramType" to state.program(product.programId)?.type, "SiteName" to studio.siteName, "SiteId" to studio.siteId,
                "ClientId" to account.clientId,
                "MasterLocationIdLastBookedAt" to state.visits.filter { it.passId == pass.id }.maxByOrNull { it.start }?.gymId,
            )
        }))
    }

    private fun purchaseHistory(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val siteId = call.query("siteId")?.toLongOrNull()
        return Reply.ok(state.purchases.filter { it.identityUserId == account.identityUserId && (siteId == null || it.siteId == siteId) }
            .sortedByDescending { it.at }
            .map { mapOf("Description" to it.description, "Price" to it.price, "Sale" to mapOf("Id" to it.id, "SaleDateTime" to it.at.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))) })
    }

    private fun serviceCategories(call: Call): Reply {
        call.requireToken()
        state.studio(call.pathLong("gymId")) ?: throw notFound("Gym ${call.path("gymId")}")
        return Reply.ok(
            mapOf(
                "categories" to state.serviceCategories.map {
                    mapOf("id" to it.id, "name" to it.name, "type" to it.type, "onlineOnly" to it.onlineOnly, "livestreamEnabled" to it.livestreamEnabled, "mindbodyLivestreamEnabled" to false)
                },
                "hasAutoPays" to state.catalog.any { it.isContract },
            )
        )
    }

    private fun catalog(call: Call): Reply {
        call.requireToken()
        val siteId = call.pathLong("siteId")
        if (state.studios.none { it.siteId == siteId }) throw notFound("Site $siteId")
        val categoryId = call.query("categoryId")?.toIntOrNull()
        val programId = call.query("programId")?.toIntOrNull()
        val products = state.catalog.filter { (categoryId == null || it.serviceCategoryId == categoryId) && (programId == null || it.programId == programId) }
        return Reply.ok(
            mapOf(
                "Items" to products.filter { !it.isContract }.map { product ->
                    mapOf(
                        "Id" to product.id.toString(), "Name" to product.name, "Price" to product.price, "SalePrice" to product.salePrice,
                        "SeriesType" to if (product.isUnlimited) "Time" else "Count",
                        "ProgramType" to state.program(product.programId)?.type, "SessionCount" to product.sessionCount,
                        "ServiceCategoryId" to product.serviceCategoryId,
                    )
                },
                "Packages" to products.filter { it.isContract }.map { product ->
                    mapOf(
                        "Id" to product.id.toString(), "Name" to product.name, "IsContract" to true,
                        "Pricing" to mapOf("RetailPrice" to product.price, "DiscountPrice" to product.salePrice, "AutopayPrice" to product.salePrice),
                    )
                },
            )
        )
    }

    private fun paymentMethodJson(card: StoredCard) = mapOf(
        "Id" to card.id, "Type" to "CreditCard", "Balance" to BigDecimal.ZERO, "CardType" to card.cardType,
        "CardLastFour" to card.lastFour, "ExpirationDate" to String.format("%04d-%02d-01T00:00:00Z", card.expirationYear, card.expirationMonth),
        "BillingInfoItemId" to card.billingInfoItemId,
    )

    private fun paymentConfiguration(call: Call): Reply {
        val siteId = call.pathLong("siteId")
        if (state.studios.none { it.siteId == siteId }) throw notFound("Site $siteId")
        val account = call.token()?.identityUserId?.let { state.user(it) }
        val methods = mutableListOf<Map<String, Any?>>()
        account?.let { user ->
            state.cards.filter { it.identityUserId == user.identityUserId }.forEach { methods += paymentMethodJson(it) }
            if (user.accountBalance > BigDecimal.ZERO) methods += mapOf("Id" to user.clientId, "Type" to "Account", "Balance" to user.accountBalance)
        }
        return Reply.ok(mapOf("PaymentMethods" to methods, "AcceptedCardTypes" to ACCEPTED_CARDS))
    }

    private fun accountBalance(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        return Reply.ok(mapOf("Client" to mapOf("Id" to account.clientId, "AccountBalance" to account.accountBalance)))
    }

    private fun billingInfo(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        return Reply.ok(state.cards.filter { it.identityUserId == account.identityUserId }
            .map { mapOf("Id" to it.billingInfoItemId, "CardType" to it.cardType, "LastFour" to it.lastFour) })
    }

    private fun addCard(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val body = call.jsonObject()
        val number = body.get("CardNumber")?.asString?.filter { it.isDigit() } ?: throw badRequest("CardNumber is required")
        val month = body.get("ExpirationMonth")?.asInt ?: throw badRequest("ExpirationMonth is required")
        val year = body.get("ExpirationYear")?.asInt ?: throw badRequest("ExpirationYear is required")
        if (number.length !in 13..19 || !luhnValid(number)) throw badRequest("The card number is not valid")
        if (month !in 1..12 || LocalDate.of(year, month, 1).plusMonths(1).isBefore(LocalDate.now())) throw badRequest("The card has expired")
        val type = when {
            number.startsWith("4") -> "Visa"
            number.startsWith("5") -> "MasterCard"
            number.startsWith("34") || number.startsWith("37") -> "AmericanExpress"
            number.startsWith("6") -> "Discover"
            else -> throw badRequest("The card type is not accepted")
        }
        val card = StoredCard(state.nextId(), state.nextId(), account.identityUserId, type, number.takeLast(4), month, year, body.get("CardHolder")?.asString.orEmpty())
        state.cards += card
        return Reply.created(mapOf("Id" to card.billingInfoItemId, "CardType" to card.cardType, "LastFour" to card.lastFour))
    }

    private fun deleteCard(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val id = call.pathLong("billingInfoItemId")
        if (!state.cards.removeAll { it.identityUserId == account.identityUserId && (it.billingInfoItemId == id || it.id == id) }) throw notFound("Card $id")
        return Reply.empty(200)
    }

    private fun createCart(call: Call): Reply {
        val account = call.requireUser()
        val siteId = call.pathLong("siteId")
        val body = call.rawBody.takeIf { it.isNotBlank() }?.let { call.jsonObject() }
        val locationId = body?.get("LocationId")?.takeUnless { it.isJsonNull }?.asLong
        val studio = (locationId?.let { state.studioAt(siteId, it) } ?: state.studios.firstOrNull { it.siteId == siteId }) ?: throw notFound("Site $siteId")
        val cart = CartRecord(UUID.randomUUID().toString(), account.identityUserId, studio.gymId)
        state.carts[cart.id] = cart
        return Reply.created(cartJson(cart))
    }

    private fun cartOf(call: Call): CartRecord {
        val account = call.requireUser()
        return state.carts[call.path("cartId")]?.takeIf { it.identityUserId == account.identityUserId } ?: throw notFound("Cart ${call.path("cartId")}")
    }

    private fun total(cart: CartRecord): BigDecimal = cart.productIds.mapNotNull { state.product(it)?.salePrice }.fold(BigDecimal.ZERO, BigDecimal::add)

    private fun cartJson(cart: CartRecord): Map<String, Any?> {
        val products = cart.productIds.mapNotNull { state.product(it) }
        val card = cart.paymentCardId?.let { id -> state.cards.firstOrNull { it.id == id } }
        return mapOf(
            "Id" to cart.id,
            "Location" to mapOf("LocationId" to state.studio(cart.gymId)?.locationId),
            "Items" to products.filter { !it.isContract }.map { mapOf("Id" to it.id.toString(), "Name" to it.name) },
            "Packages" to products.filter { it.isContract }.map { mapOf("Id" to it.id.toString(), "ContractPaymentMethod" to card?.let { c -> paymentMethodJson(c) }) },
            "Payments" to listOfNotNull(card).map { mapOf("Id" to "payment-${it.id}", "PaymentMethod" to paymentMethodJson(it), "Consumption" to mapOf("Amount" to total(cart))) },
            "Totals" to mapOf("Total" to total(cart)),
            "Completed" to cart.completed,
        )
    }

    private fun addItem(call: Call): Reply {
        val cart = cartOf(call)
        if (cart.completed) throw conflict(ERROR_CART_CLOSED, "The cart was already paid")
        val body = call.jsonObject()
        val id = listOf("CatalogItemId", "PackageId", "Id").firstNotNullOfOrNull { body.get(it)?.takeUnless { value -> value.isJsonNull }?.asString?.toLongOrNull() }
            ?: throw badRequest("CatalogItemId is required")
        state.product(id) ?: throw notFound("Catalog item $id")
        cart.productIds += id
        return Reply.ok(cartJson(cart))
    }

    private fun addPayment(call: Call, cart: CartRecord = cartOf(call)): Reply {
        val body = call.jsonObject()
        val id = listOf("PaymentMethodId", "BillingInfoItemId", "Id").firstNotNullOfOrNull { body.get(it)?.takeUnless { value -> value.isJsonNull }?.asLong }
            ?: throw badRequest("PaymentMethodId is required")
        val card = state.cards.firstOrNull { it.identityUserId == cart.identityUserId && (it.id == id || it.billingInfoItemId == id) }
            ?: throw notFound("Payment method $id")
        cart.paymentCardId = card.id
        return Reply.ok(cartJson(cart))
    }

    private fun removePayment(call: Call, cart: CartRecord = cartOf(call)): Reply {
        if (cart.paymentCardId == null || "payment-${cart.paymentCardId}" != call.path("paymentId")) throw notFound("Payment ${call.path("paymentId")}")
        cart.paymentCardId = null
        return Reply.ok(cartJson(cart))
    }

    /** The caller's latest open cart at the site: the one cart the sales API's cart payment calls work on. */
    private fun openCartOf(call: Call): CartRecord {
        val account = call.requireUser()
        call.query("userId")?.let { call.requireUserActingFor(it) }
        val gymIds = state.studios.filter { it.siteId == call.pathLong("siteId") }.map { it.gymId }
        return state.carts.values.lastOrNull { it.identityUserId == account.identityUserId && it.gymId in gymIds && !it.completed }
            ?: throw notFound("Open cart at site ${call.path("siteId")}")
    }

    /** Pays the open cart with a stored card; answers the cart payment. */
    private fun addCartPayment(call: Call): Reply {
        val cart = openCartOf(call)
        addPayment(call, cart)
        return Reply.ok((cartJson(cart)["Payments"] as List<*>).last())
    }

    private fun removeCartPayment(call: Call): Reply {
        removePayment(call, openCartOf(call))
        return Reply.ok(mapOf("StatusCode" to 200, "Message" to "Payment removed"))
    }

    /** The billing service: it charges the cart's card only when the state says payments are approved. */
    private fun checkout(call: Call): Reply {
        val cart = cartOf(call)
        if (cart.completed) throw conflict(ERROR_CART_CLOSED, "The cart was already paid")
        if (cart.productIds.isEmpty()) throw badRequest("The cart is empty")
        val cardId = cart.paymentCardId ?: throw HttpFailure(402, mapOf("StatusCode" to 402, "Message" to "A payment method is required"))
        val amount = total(cart)
        val approved = state.paymentsApproved
        state.charges += ChargeAttempt(cart.id, cart.identityUserId, amount, cardId, approved)
        if (!approved) {
            throw HttpFailure(402, mapOf("StatusCode" to 402, "ErrorCode" to ERROR_DECLINED, "Message" to "The card was declined"))
        }
        val studio = state.studio(cart.gymId)!!
        val now = LocalDateTime.now(studio.zoneId)
        val created = cart.productIds.mapNotNull { state.product(it) }.map { product ->
            val pass = OwnedPass(state.nextId(), cart.identityUserId, product.id, product.sessionCount, now.toLocalDate(), now.toLocalDate().plusDays(product.daysValid), now, studio.gymId)
            state.passes += pass
            state.purchases += PurchaseRecord(state.nextId(), cart.identityUserId, product.name, product.salePrice, now, studio.siteId)
            pass
        }
        cart.completed = true
        return Reply.ok(mapOf("StatusCode" to 200, "Message" to "Approved", "SaleId" to state.purchases.last().id, "PassIds" to created.map { it.id }, "Total" to amount))
    }

    private fun luhnValid(number: String): Boolean =
        number.reversed().mapIndexed { index, char ->
            val digit = char.digitToInt()
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum() % 10 == 0

    companion object {
        val ACCEPTED_CARDS = listOf("Visa", "MasterCard", "AmericanExpress", "Discover")
        const val ERROR_DECLINED = 701
        const val ERROR_CART_CLOSED = 702
    }
}
