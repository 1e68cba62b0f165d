/*
 * Builds a confirmation dialog for redeeming a perk with points, showing the perk title, its cost
 * as a negative value and the balance that would remain. newInstance puts the title resource, the
 * entity and the perk into the arguments and keeps the Confirm listener in a field. onCreateDialog
 * computes the remaining balance as balance minus cost, then picks the message and colours the
 * remaining value red when it is negative. Confirm goes straight to the stored listener, and
 * onStart dismisses a recreated instance whose listener was lost.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.model.PKVEntity;
import com.weldaza.fma.model.Perk;
import com.weldaza.fma.util.ColorAlphaUtil;
import com.weldaza.fma.util.DialogHelper;
import com.weldaza.properrideshop.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Dialog shows to confirm before redeem a voucher
 */
@Instrumented
public class VoucherConfirmationFragmentDialog extends DialogFragment implements TraceFieldInterface {

    public Trace _nr_trace;

    /**
     * Confirm handler, held only in memory and not in the arguments.
     */
    private DialogInterface.OnClickListener clickListener;

    // Receives the New Relic trace for this fragment.
    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    /**
     * title is a string resource id; the entity is stored as a Serializable and the perk as a
     * Parcelable.
     */
    public static VoucherConfirmationFragmentDialog newInstance(
            int title, PKVEntity entity,
            Perk rowData,
            DialogInterface.OnClickListener clickListener
    ) {
        VoucherConfirmationFragmentDialog dialog = new VoucherConfirmationFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putSerializable("entity", entity);
        bundle.putParcelable("perk", rowData);
        dialog.setArguments(bundle);
        dialog.clickListener = clickListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        AlertDialog.Builder builder;
        builder = DialogHelper.createBuilder(getActivity());
        // Without a context the inflater stays null, so no custom view is set and the title stays
        // 0.
        LayoutInflater inflater = null;
        if (getContext() != null) {
            inflater = ContextCompat.getSystemService(getContext(), LayoutInflater.class);
        }

        int title = 0;

        View view = null;
        if (inflater != null) {
            view = inflater.inflate(
                    R.layout.pkv_voucher_confirmation_dialog,
                    (ViewGroup) getView(),
                    false
            );

            if (bundle != null) {
                Perk perk = bundle.getParcelable("perk");
                PKVEntity pkvEntity = (PKVEntity) bundle.getSerializable("entity");
                // A missing entity or perk counts as 0 points. For example, a balance of 120 and a
                // cost of 150 give -30, which selects the "not enough" message and red text; a
                // balance of 150 and a cost of 150 give 0, which counts as enough.
                int currentBalance = pkvEntity != null ? pkvEntity.getBalance() : 0;
                int perkCost = perk != null ? perk.getPoints() : 0;
                int remaining = currentBalance - perkCost;

                int messageId = remaining >= 0
                        ? R.string.pkv_voucher_message_enough
                        : R.string.pkv_voucher_message_not_enough;

                TextView message = view.findViewById(R.id.message);
                TextView redeemTitle = view.findViewById(R.id.pkv_redeem_title);
                TextView redeemPerkPoints = view.findViewById(R.id.pkv_redeem_perk_point);
                TextView redeemRemainingBalance = view.findViewById(R.id.pkv_redeem_remaining_balance);

                message.setText(messageId);
                // The message colour is messageText passed through ColorAlphaUtil.withAlpha with a
                // factor of 0.8F.
                message.setTextColor(ColorAlphaUtil.withAlpha(
                        ContextCompat.getColor(getContext(), R.color.messageText),
                        0.8F
                ));
                redeemTitle.setText(perk != null ? perk.getTitle() : "");
                // The cost is shown negated, so a perk worth 150 points is formatted as "-150" in
                // pkv_perks_pts.
                redeemPerkPoints.setText(getString(R.string.pkv_perks_pts, String.valueOf(perk != null ? -perk.getPoints() : 0)));
                redeemRemainingBalance.setText(getString(R.string.pkv_perks_pts, String.valueOf(remaining)));
                redeemRemainingBalance.setTextColor(remaining < 0 ? Color.RED : ContextCompat.getColor(getContext(), R.color.messageText));
                title = bundle.getInt("title");
            }
        }
        // title is 0 when there was no inflater or no arguments; Cancel has no listener, so that
        // button only closes the dialog.
        builder.setTitle(title)
                .setPositiveButton(R.string.confirm, clickListener)
                .setNegativeButton(android.R.string.cancel, null);
        if (view != null) {
            builder.setView(view);
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated after a configuration change, the dialog has lost its listener and closes
        if (clickListener == null) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
