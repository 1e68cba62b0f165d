/*
 * Lists the redeemable perks passed in the navigation arguments. After the user confirms one in a
 * voucher dialog, it sends a redeem request with the session token and the member's email. Success
 * opens the vouchers screen, and a failure shows the first server error or a generic one. Both
 * callbacks check isAdded first, because the request can finish after the fragment is detached.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.weldaza.fma.model.PKVEntity;
import com.weldaza.fma.model.PKVGenericResponse;
import com.weldaza.fma.model.Perk;
import com.weldaza.fma.util.DialogHelper;
import com.weldaza.fma.views.fragments.adapters.PerkAdapter;
import com.weldaza.fma.views.fragments.dialogs.VoucherConfirmationFragmentDialog;
import com.weldaza.properrideshop.R;

import java.util.ArrayList;
import java.util.List;

import app.enrollment.CredentialsManager;
import perkville.RedeemPerkRequest;

/**
 * The perks the member can redeem; a confirmed one is redeemed into a voucher.
 */
public class PerkvilleRedeemFragment extends PerkvilleFragment {

    /**
     * Filled once in onCreate and handed to the adapter as the same list instance.
     */
    private final List<Perk> redeemingPerks = new ArrayList<>();
    private PKVEntity userEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PerkvilleRedeemFragmentArgs fragmentArgs = PerkvilleRedeemFragmentArgs.fromBundle(requireArguments());
        userEntity = fragmentArgs.getUserEntity();
        for (Perk p : fragmentArgs.getPerks()) {
            if (p.isRedeem()) {
                redeemingPerks.add(p);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout's root is itself the RecyclerView, hence the cast.
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.fragment_perkville_redeem, container, false);
        PerkAdapter adapter = new PerkAdapter(root.getContext(), redeemingPerks);
        adapter.setItemClickListener(this::onPerkClick);
        root.setLayoutManager(new LinearLayoutManager(root.getContext()));
        root.setAdapter(adapter);
        return root;
    }

    private void onPerkClick(Perk perk) {
        // redeem runs only from the dialog's confirm action, not on the tap itself.
        DialogHelper.showDialogFragment(getActivity(), VoucherConfirmationFragmentDialog.newInstance(
                R.string.pkv_redeem, userEntity, perk, (dialog, which) -> redeem(perk)));
    }

    private void redeem(Perk perk) {
        getDialogHelper().showLoading();
        // The session token is read fresh for each redeem.
        String mySession = CredentialsManager.getInstance(getContext()).getSessionToken();
        new RedeemPerkRequest(mySession, userEntity.getEmail(), perk.getId(),
                this::onRedeemResponse, this::onRedeemError).execute();
    }

    private void onRedeemResponse(PKVGenericResponse response) {
        if (!isAdded()) return;
        getDialogHelper().hideLoading();
        // A null response counts as a failure and ends in the generic server-data message.
        if (response != null && response.isSuccess()) {
            FragmentKt.findNavController(this).navigate(
                    PerkvilleRedeemFragmentDirections.Companion.actionPerkvilleRedeemFragmentToPerkvilleVouchersFragment());
        } else if (response != null && response.getErrors() != null && response.getErrors().size() > 0) {
            // Only the first server error is shown: errors A and B show just A.
            getDialogHelper().showError(new Throwable(response.getErrors().get(0).getMessage()));
        } else {
            getDialogHelper().showError(new Throwable(getString(R.string.server_data_error)));
        }
    }

    private void onRedeemError(VolleyError error) {
        if (!isAdded()) return;
        getDialogHelper().hideLoading();
        // Transport failures are shown as the VolleyError itself, after the spinner is hidden.
        getDialogHelper().showError(error);
    }
}
