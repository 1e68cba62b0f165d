/*
 * Holds the state of a point-of-sale payment flow: the payment methods on offer, the cart, the
 * consumption map and the payment configuration. It saves this state to a Bundle and restores it
 * from one. Methods are stored as a Serializable list, the configuration and cart as JSON strings,
 * and the consumption map as a nested bundle. The static restore methods read a nested bundle
 * under a key and always return an instance.
 */
package com.weldaza.fma.util;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

@SuppressWarnings({"WeakerAccess"})
public class PaymentState {

    // restoreFromBundle looks up the nested state bundle under this key.
    public static final String posCacheKey = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_POS_CACHE";

    private static final String allPaymentMethodsKey = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_ALL_PAYMENT_METHODS";
    private static final String paymentConfigurationKey = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_PAYMENT_CONFIGURATION";
    private static final String consumptionMapKey = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_CONSUMPTION_MAP";
    private static final String cartKey = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_CART";

    // Stays null until it is set or restored. addPaymentMethod dereferences both this list and
    // paymentConfiguration.
    private ArrayList<PaymentMethod> allPaymentMethods;
    private Cart cart;
    private POSConsumptionMap consumptionMap;
    private PaymentConfiguration paymentConfiguration;

    public PaymentState() {
    }

    public PaymentState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null){
            // Runs even when the nested bundle is missing, which yields an empty consumption map
            // with a zero total, not null.
            consumptionMap = new POSConsumptionMap(savedInstanceState.getBundle(consumptionMapKey));
            this.paymentConfiguration = JsonUtils.fromJson(savedInstanceState.getString(paymentConfigurationKey), PaymentConfiguration.class);
            List<PaymentMethod> methods = (List<PaymentMethod>) savedInstanceState.getSerializable(allPaymentMethodsKey);
            if (methods != null) {
                this.allPaymentMethods = new ArrayList<>(methods);
            }
            // The configuration is pointed at the restored list, so later additions through
            // addPaymentMethod appear in both.
            if (allPaymentMethods != null && paymentConfiguration != null) {
                paymentConfiguration.setPaymentMethods(allPaymentMethods);
            }
            cart = JsonUtils.fromJson(savedInstanceState.getString(cartKey), Cart.class);
        }
    }

    public static PaymentState restoreFromBundle(@Nullable Bundle savedInstanceState) {
        return PaymentState.restoreFromKey(posCacheKey, savedInstanceState);
    }

    // Returns an empty state when the outer bundle is null. When the key is absent, the
    // constructor receives null and leaves every field null.
    public static PaymentState restoreFromKey(@NonNull String posCacheKey, @Nullable Bundle savedInstanceState){
        PaymentState restored = null;
        if (savedInstanceState != null) {
            restored = new PaymentState(savedInstanceState.getBundle(posCacheKey));
        }
        return restored != null ? restored : new PaymentState();
    }

    // A method already in the list (by equals) is rejected. Returns true only when the list grew,
    // and it then resyncs the configuration.
    public boolean addPaymentMethod(PaymentMethod newPaymentMethod) {
        boolean wasAdded = false;
        if(!allPaymentMethods.contains(newPaymentMethod)){
            wasAdded = allPaymentMethods.add(newPaymentMethod);
            this.paymentConfiguration.setPaymentMethods(allPaymentMethods);
        }
        return wasAdded;
    }

    public ArrayList<PaymentMethod> getAllPaymentMethods() {
        return allPaymentMethods;
    }

    public Cart getCart() {
        return cart;
    }

    public POSConsumptionMap getConsumptionMap() {
        return consumptionMap;
    }

    public PaymentConfiguration getPaymentConfiguration() {
        return paymentConfiguration;
    }

    public Bundle toBundle(){
        Bundle bundle = new Bundle();
        bundle.putSerializable(allPaymentMethodsKey, allPaymentMethods);
        bundle.putString(paymentConfigurationKey, JsonUtils.toJson(paymentConfiguration));
        // A null consumption map is skipped here, so after a restore it becomes an empty map, not
        // null.
        if (consumptionMap != null) {
            bundle.putBundle(consumptionMapKey, consumptionMap.toBundle());
        }
        bundle.putString(cartKey, JsonUtils.toJson(cart));
        return bundle;
    }

    public void setAllPaymentMethods(ArrayList<PaymentMethod> allPaymentMethods) {
        this.allPaymentMethods = allPaymentMethods;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setConsumptionMap(POSConsumptionMap consumptionMap) {
        this.consumptionMap = consumptionMap;
    }

    public void setPaymentConfiguration(PaymentConfiguration paymentConfiguration) {
        this.paymentConfiguration = paymentConfiguration;
    }
}
