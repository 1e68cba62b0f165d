/*
 * Lists the credit-card payment methods of a PaymentState in a RecyclerView as single-choice rows,
 * and records the chosen card in the state's consumption map. The constructor calls initialize to
 * filter and sort the cards and to restore a card already in the map. It then builds one
 * CardActionListener that every row's radio button reports to. When a card is checked, the
 * listener swaps the previous card out of the map, adds the new one with the current amount,
 * redraws both rows and notifies the PaymentSelectionListener. On bind, each row reads its amount
 * back from the map, and a row shows as checked when that amount is non-null.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.util.PaymentState;
import com.weldaza.fma.util.POSConsumptionMap;
import com.weldaza.properrideshop.R;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.connect.utils.POSPaymentUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentViewHolder> {
    /**
     * Only credit-card methods, sorted by the configuration's comparator; an index here is the
     * adapter position.
     */
    private List<PaymentMethod> paymentMethods;

    /**
     * Amount charged to the card being checked; null is charged as zero.
     */
    private BigDecimal amount;
    /**
     * Row of the selected card, or -1 when none is selected; it lets the old row be redrawn when
     * the selection moves.
     */
    private int selectedPosition;

    private PaymentConfiguration paymentConfiguration;
    /**
     * Card this adapter last put into the consumption map; it is removed before another card is
     * added.
     */
    private PaymentMethod selectedMethod;

    /**
     * Consumption map taken from PaymentState; bind reads amounts from it and the selection
     * listener writes them.
     */
    private POSConsumptionMap paymentProcessor;

    /**
     * One listener instance, shared by every row through bind.
     */
    private PaymentViewHolder.CardActionListener selectionListener;

    public interface PaymentSelectionListener {
        void onSelectionChanged(boolean isSelected, PaymentMethod paymentMethod);
    }

    /**
     * selectedPosition is set to -1 before initialize, so a preselected card found there overrides
     * it rather than being reset.
     */
    public PaymentMethodAdapter(PaymentState paymentState, BigDecimal initialAmount, PaymentSelectionListener listener) {
        amount = initialAmount;
        selectedPosition = -1;
        initialize(paymentState);
        selectionListener = (method, position, isChecked) -> {
            if (isChecked) {
                if (selectedMethod != null) {
                    // Removing the previous card keeps at most one card from this list in the map
                    // at a time.
                    paymentProcessor.removePayment(selectedMethod);
                }
                selectedMethod = method;
                // Any iDeal payments in the state's consumption map are cleared whenever a card is
                // checked.
                paymentState.getConsumptionMap().removePaymentsOfType("iDeal");
                BigDecimal chargeAmount = amount != null ? amount : BigDecimal.ZERO;
                paymentProcessor.addPaymentAmount(selectedMethod, chargeAmount);
                // Redraws the old row, which now has no amount in the map and binds unchecked.
                // Example: with row 0 selected and row 2 tapped, rows 0 and 2 are notified and
                // selectedPosition becomes 2.
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            } else {
                // The uncheck path removes the given card rather than selectedMethod and clears
                // the selection.
                selectedMethod = null;
                paymentProcessor.removePayment(method);
                notifyItemChanged(position);
                selectedPosition = -1;
            }
            // The outer listener hears both checks and unchecks, after the map and the rows are
            // updated.
            listener.onSelectionChanged(isChecked, method);
        };
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder viewHolder, int position) {
        // The checked state, the amount text and the enabled state all come from the map and from
        // the card rule for this card.
        PaymentViewHolder.bind(viewHolder, (PaymentMethod) paymentMethods.get(position), (BigDecimal) paymentProcessor.getAmount((PaymentMethod) paymentMethods.get(position)), POSPaymentUtils.getCardRule(paymentConfiguration, (PaymentMethod) paymentMethods.get(position)), selectionListener);
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_cc_row, parent, false));
    }

    public void initialize(PaymentState paymentState) {
        paymentProcessor = paymentState.getConsumptionMap();
        paymentConfiguration = paymentState.getPaymentConfiguration();
        // The filtered list is sorted in place, so its order sets the row order.
        paymentMethods = POSPaymentUtils.filterByType(paymentState.getAllPaymentMethods(), "CreditCard");
        Collections.sort(paymentMethods, POSPaymentUtils.getPaymentMethodComparator(paymentState.getPaymentConfiguration()));
        // When the map already holds credit cards, the first one becomes the selection; indexOf
        // gives -1 if that card is not among the filtered methods.
        List<PaymentMethod> consumptionPaymentMethods = POSPaymentUtils.filterByType(paymentState.getConsumptionMap().getPaymentMethods(), "CreditCard");
        if (!consumptionPaymentMethods.isEmpty()) {
            selectedPosition = paymentMethods.indexOf(consumptionPaymentMethods.get(0));
            selectedMethod = (PaymentMethod) consumptionPaymentMethods.get(0);
        }
    }

    /**
     * Stores the amount for the next check and redraws the selected row. Any amount already held
     * in the consumption map is left as it is.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static and shared by all holders; each holder constructor reassigns it.
         */
        static NumberFormat currencyFormat = POSPaymentUtils.getCurrencyFormat();
        RadioButton radioButton;
        TextView cardTextView;
        TextView amountView;
        private final View expiredView;

        public interface CardActionListener {
            void onCardAction(PaymentMethod paymentMethod, int position, boolean isChecked);
        }

        public PaymentViewHolder(View itemView) {
            super(itemView);
            currencyFormat = POSPaymentUtils.getCurrencyFormat();
            radioButton = (RadioButton) itemView.findViewById(R.id.radiobutton);
            cardTextView = (TextView) itemView.findViewById(R.id.text_credit_card);
            amountView = (TextView) itemView.findViewById(R.id.text_card_amount);
            expiredView = itemView.findViewById(R.id.text_expired);
        }

        static void bind(PaymentViewHolder holder, PaymentMethod card,
                         BigDecimal amount, int cardRule, CardActionListener listener) {
            holder.bindItem(card, amount, cardRule, listener);
        }

        private void bindItem(PaymentMethod card, BigDecimal amount, int cardRule, CardActionListener listener) {
            // Only rule 0 enables the row. Any other rule disables it, and rule 3 also shows the
            // not-accepted text.
            boolean enabled = cardRule == 0;
            setRowEnabled(enabled);
            bindRadio(amount != null, cardRule, card, amount, listener);
            bindCardText(card, enabled);
            expiredView.setVisibility(card.isExpired() ? View.VISIBLE : View.GONE);
        }

        private void setRowEnabled(boolean enabled) {
            radioButton.setEnabled(enabled);
            itemView.setEnabled(enabled);
            // A null listener on disabled rows drops any click handler a recycled view still
            // carried.
            itemView.setOnClickListener(enabled ? this::onRowClick : null);
        }

        private void onRowClick(View view) {
            // RadioButton.toggle only checks an unchecked button, so tapping an already checked
            // row leaves it checked.
            radioButton.toggle();
        }

        private void bindRadio(boolean isChecked, int cardRule, PaymentMethod card,
                               BigDecimal amount, CardActionListener listener) {
            // The listener is detached before setChecked, so binding a recycled row does not fire
            // a callback and change the consumption map.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(isChecked);
            radioButton.setOnCheckedChangeListener((buttonView, isChecked1) -> onCheckedChanged(cardRule, amount, listener, card, buttonView, isChecked1));
            updateAmount(isChecked, cardRule, amount);
        }

        private void onCheckedChanged(int cardRule, BigDecimal amount, CardActionListener listener, PaymentMethod card, CompoundButton buttonView, boolean isChecked) {
            updateAmount(isChecked, cardRule, amount);
            if (listener != null) {
                // The position is read when the click happens, not captured at bind time, so it
                // matches the row's current place.
                listener.onCardAction(card, getAdapterPosition(), isChecked);
            }
        }

        /**
         * Example: rule 3 shows the not-accepted string in the smaller subtext size, visible even
         * when unchecked. Any other rule shows the formatted amount in header size, visible only
         * when checked, or an empty string if the amount is null.
         */
        private void updateAmount(boolean isChecked, int cardRule, BigDecimal amount) {
            String text;
            Context context = amountView.getContext();
            int res = cardRule == 3 ? R.string.pos_card_not_accepted : 0;
            int textSizeRes = res != 0 ? R.dimen.subtext_font_size : R.dimen.header_font_size;
            float textSize = context.getResources().getDimensionPixelSize(textSizeRes);
            amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (res != 0) {
                text = context.getString(res);
            } else if (amount != null) {
                text = currencyFormat.format(amount);
            } else {
                text = "";
            }
            amountView.setText(text);
            amountView.setVisibility(isChecked || res != 0 ? View.VISIBLE : View.GONE);
        }

        private void bindCardText(PaymentMethod card, boolean enabled) {
            // Disabled rows get the alternate card drawable, chosen by passing !enabled.
            Drawable res = POSPaymentUtils.getCardDrawable(POSPaymentUtils.getCardType(card), cardTextView.getContext(), !enabled, false);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(cardTextView, res, null, null, null);
            String cardString = cardTextView.getContext().getString(R.string.pos_card_format,  card.getCardLastFour());
            cardTextView.setText(cardString);
        }
    }

}
