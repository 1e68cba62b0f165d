package com.weldaza.fma.util;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart;
import com.mindbodyonline.connect.utils.POSPaymentUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps payment methods to the amount each one covers of a total. Insertion order is kept, and a
 * credit card takes whatever balance the other methods leave.
 */
@SuppressWarnings("WeakerAccess")
public class POSConsumptionMap {
    private static final String amountsMapKey = POSConsumptionMap.class.getSimpleName() + ".SAVED_INSTANCE_STATE_AMOUNTS_MAP";
    private static final String totalKey = POSConsumptionMap.class.getSimpleName() + ".SAVED_INSTANCE_STATE_TOTAL";
    private LinkedHashMap<PaymentMethod, BigDecimal> amounts = new LinkedHashMap<>();
    private BigDecimal total;

    /**
     * Creates an empty map with the given total.
     */
    public POSConsumptionMap(BigDecimal total) {
        this.total = total;
    }

    /**
     * Creates a map from the total and the payment consumptions of the given cart.
     *
     * @param cart the cart to read the total and payments from
     */
    public POSConsumptionMap(Cart cart) {
        // The total stays zero unless the cart has totals. Payments without a consumption are
        // skipped, and a repeated payment method keeps the last amount.
        this(BigDecimal.ZERO);
        if (cart != null && cart.getTotals() != null) {
            this.total = cart.getTotals().getTotal();
            if (cart.getPayments() != null) {
                for (CartPaymentItem cartPaymentItem : cart.getPayments()) {
                    if (cartPaymentItem != null && cartPaymentItem.getConsumption() != null) {
                        amounts.put(cartPaymentItem.getPaymentMethod(), cartPaymentItem.getConsumption().getAmount());
                    }
                }
            }
        }
    }

    /**
     * Reads the keys written by toBundle. A missing map gives an empty map, and a missing total
     * leaves zero.
     */
    public POSConsumptionMap(@Nullable Bundle savedInstanceState) {
        this(BigDecimal.ZERO);
        if (savedInstanceState != null) {
            final HashMap<PaymentMethod, BigDecimal> temp =
                    (HashMap<PaymentMethod, BigDecimal>) savedInstanceState.getSerializable(amountsMapKey);
            // toBundle stores a LinkedHashMap, which the HashMap cast accepts. Copying it keeps
            // its iteration order.
            amounts = new LinkedHashMap<>(temp != null ? temp : new HashMap<>());
            String totalString = savedInstanceState.getString(totalKey);
            if (totalString != null) {
                this.total = new BigDecimal(totalString);
            }
        }
    }

    /**
     * Distributes consumption in amounts hash map based on the total. This is used ensure that the
     * amounts allocated to the payment methods in the hash map will total the total.
     *
     * @param amounts the amounts hash map of payment methods to amounts
     * @param added   the payment method to add to the amounts hash map
     * @return a distributed consumption hash map.
     */
    private LinkedHashMap<PaymentMethod, BigDecimal> distributeAmounts(final LinkedHashMap<PaymentMethod, BigDecimal> amounts, final @Nullable PaymentMethod added) {
        // Create a copy of our hash map to determine distribution. We will determine the distributed
        // amounts before altering our member hash map.
        final LinkedHashMap<PaymentMethod, BigDecimal> distributed = new LinkedHashMap<>();
        // An added iDeal method takes the whole total alone, and every other method is left out of
        // the result.
        if (added != null && added.isIdeal()) {
            // if iDeal, distribute the total to them
            distributed.put(added, this.total);
            return distributed;
        }

        // our "leftover" creditcard if there wasn't enough to cover the balance with other payment methods
        final boolean isAddedCreditCard = added != null && added.isCreditCard() && !added.isExchangeCard();
        final List<PaymentMethod> creditCards = getCreditCards();
        // By default the remainder goes to the first credit card in the current map. A credit card
        // that was just added takes over that role.
        PaymentMethod leftOver = creditCards.isEmpty() ? null : creditCards.get(0);

        // if the added items is a credit card
        if (added != null && isAddedCreditCard) {
            leftOver = added;
        }
        List<PaymentMethod> all = new ArrayList<>(amounts.keySet());

        //remove credit cards from "all"
        all.removeAll(creditCards);

        //sort based on the priority of payment type
        Collections.sort(all, POSPaymentUtils.Comparison.PRIORITY);

        //if within all the added item isn't the credit card, then move it to the front
        // since it takes a priority over other payment types, leaving any remaining balance
        // to be paid with the credit card
        if ((added != null && !isAddedCreditCard)) {
            // Removing before inserting at the front avoids a duplicate, and it also includes the
            // method when it was not yet a key.
            all.remove(added);
            all.add(0, added);
        }

        // iterate over all the method until the total is paid.
        final Iterator<PaymentMethod> it = all.iterator();
        // Example: total 100, gift card balance 30, account balance 50, plus a credit card gives
        // 30, 50 and 20 on the card. Once the balance reaches zero, the remaining non-card methods
        // are left out. Every method walked here needs a non-null balance.
        BigDecimal remainingBalance = total;
        while (it.hasNext() && remainingBalance.compareTo(BigDecimal.ZERO) > 0) {
            final PaymentMethod paymentMethod = it.next();
            BigDecimal actual = paymentMethod.getBalance().min(remainingBalance);
            remainingBalance = remainingBalance.subtract(actual);
            distributed.put(paymentMethod, actual);
        }

        // The card always gets an entry, even when the remaining balance is zero.
        if (leftOver != null) {
            // the remaining balance is paid with the credit card
            distributed.put(leftOver, remainingBalance);
        }

        // Check to make sure a credit card payment was actually added.
        // Depending on the number of payment methods added the distribution algorithm
        // may not add a CC payment even if the user just added one.
        // So we initialize at zero, and if it has not been set to some other amount, we
        // will reset all the balances to zero and redistribute including the CC
        if (added != null && isAddedCreditCard) {
            // The recursive call passes null as the added method, so this check runs at most once.
            final List<PaymentMethod> modifiedCC = filterByType(distributed.keySet(), "CreditCard");
            if (modifiedCC.isEmpty()) {
                // Changes distributed in place and keeps only methods whose balance is null.
                LinkedHashMap<PaymentMethod, BigDecimal> corrected = removeEntriesWithBalance(distributed);
                // Include the CC payment to enforce a credit card payment.
                corrected.put(leftOver, BigDecimal.ZERO);
                return distributeAmounts(corrected, null);
            }
        }

        return distributed;
    }

    /**
     * Gets all of the payment methods matching the type passed in.
     */
    private List<PaymentMethod> filterByType(Collection<PaymentMethod> methods, String type) {
        return POSPaymentUtils.getPaymentMethodsOfType(methods, type);
    }

    /**
     * Type names are matched ignoring case.
     */
    private static Boolean matchesType(Map.Entry<PaymentMethod, BigDecimal> payment, String type) {
        return payment.getKey().getType().equalsIgnoreCase(type);
    }

    /**
     * Removes all of the payment methods with balances.
     */
    private LinkedHashMap<PaymentMethod, BigDecimal> removeEntriesWithBalance(LinkedHashMap<PaymentMethod, BigDecimal> methods) {
        Iterator<Map.Entry<PaymentMethod, BigDecimal>> it = methods.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<PaymentMethod, BigDecimal> next = it.next();
            BigDecimal balance = next.getKey().getBalance();
            if (balance != null) {
                it.remove();
            }
        }
        return methods;
    }

    /**
     * A method without a balance is offered the whole total.
     */
    public void addPayment(PaymentMethod method) {
        BigDecimal balance = method.getBalance();
        addPaymentAmount(method, (balance == null) ? total : balance);
    }

    /**
     * The amount is capped at the balance: 80 against a balance of 50 stores 50. iDeal keeps the
     * given amount, and the other entries are left unchanged.
     */
    public void addPaymentAmount(PaymentMethod method, BigDecimal amount) {
        BigDecimal balance = method.getBalance();
        if (balance != null) {
            putAmount(method, amount.min(balance));
        } else {
            putAmount(method, amount);
        }
        if (!method.isIdeal()) {
            redistributeFor(method);
        }
    }

    /**
     * Each method is set to zero, which resets any amount it already had. One redistribution then
     * runs with no added method. A null collection does nothing.
     */
    public void addPaymentMethods(Collection<PaymentMethod> methods) {
        if (methods != null) {
            for (PaymentMethod method : methods) {
                putAmount(method, BigDecimal.ZERO);
            }
            redistribute();
        }
    }

    /**
     * No redistribution happens here. An existing key keeps its place in the iteration order.
     */
    public void putAmount(PaymentMethod method, BigDecimal amount) {
        amounts.put(method, amount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        POSConsumptionMap that = (POSConsumptionMap) o;

        // BigDecimal.equals depends on scale, so a total of 10.0 does not equal 10.00.
        if (amounts != null ? !amounts.equals(that.amounts) : that.amounts != null) return false;
        return !(total != null ? !total.equals(that.total) : that.total != null);

    }

    public void redistribute() {
        redistributeFor(null);
    }

    public void redistributeFor(PaymentMethod method) {
        amounts = distributeAmounts(amounts, method);
    }

    @Override
    public int hashCode() {
        int result = amounts != null ? amounts.hashCode() : 0;
        result = 31 * result + (total != null ? total.hashCode() : 0);
        return result;
    }

    public boolean hasIdeal() {
        return !filterByType(amounts.keySet(), "iDeal").isEmpty();
    }

    public BigDecimal getAmount(PaymentMethod method) {
        return amounts.get(method);
    }

    public List<PaymentMethod> getCreditCards() {
        return filterByType(amounts.keySet(), "CreditCard");
    }

    /**
     * Returns a copy. getPaymentMethods, by contrast, returns the live key set, and removing
     * through it skips redistribution.
     */
    public Map<PaymentMethod, BigDecimal> getAmounts() {
        return new LinkedHashMap<>(amounts);
    }

    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Uses compareTo, so scale is ignored: 10.0 matches 10.00. An underpaid total counts as
     * complete only when there is no credit card, and an overpaid total never does.
     */
    public boolean isPaymentComplete() {
        BigDecimal summedBalance = POSPaymentUtils.sumAmounts(amounts, null, false);
        List<PaymentMethod> creditCards = getCreditCards();
        return summedBalance.compareTo(total) == 0 || (summedBalance.compareTo(total) < 0 && creditCards.isEmpty());
    }

    public boolean isEmpty() {
        return amounts.isEmpty();
    }

    public Set<PaymentMethod> getPaymentMethods() {
        return amounts.keySet();
    }

    public void removePayment(PaymentMethod paymentMethod) {
        amounts.remove(paymentMethod);
        redistribute();
    }

    /**
     * Removes all the payment methods of the type specified.
     * @param type - type of payment method (@POSPayment GiftCard, iDeal, etc)
     */
    public void removePaymentsOfType(String type) {
        Iterator<Map.Entry<PaymentMethod, BigDecimal>> it = amounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<PaymentMethod, BigDecimal> methodEntry = it.next();
            if (methodEntry.getKey().getType().equalsIgnoreCase(type)) {
                it.remove();
            }
        }
        redistribute();
    }

    public void removePaymentsOfTypes(List<String> types) {
        Iterator<Map.Entry<PaymentMethod, BigDecimal>> it = amounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<PaymentMethod, BigDecimal> methodEntry = it.next();
            if (kotlin.collections.CollectionsKt.firstOrNull(types, type -> matchesType(methodEntry, type)) != null) {
                it.remove();
            }
        }
        redistribute();
    }

    @Override
    public String toString() {
        return "POSConsumptionMap{" +
                "consumptionMap=" + amounts +
                ", total=" + total +
                '}';
    }

    /**
     * The total is stored as a string so new BigDecimal(String) restores its scale, so "12.50"
     * keeps two decimals.
     */
    public Bundle toBundle(){
        Bundle bundle = new Bundle();
        if (amounts != null) {
            bundle.putSerializable(amountsMapKey, amounts);
        }
        if (total != null) {
            bundle.putString(totalKey, total.toString());
        }
        return bundle;
    }
}
