/*
 * Lists the titles of the member's vouchers: after the view is created, the member's e-mail comes
 * from a coroutine bound to the view's lifecycle, and a vouchers request carrying the stored
 * session token runs with it. The loading dialog shown before the request is hidden by either
 * reply; a success fills the list, a failure shows an error dialog.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.volley.VolleyError;
import com.weldaza.fma.model.PKVVoucher;
import com.weldaza.properrideshop.R;

import java.util.ArrayList;
import java.util.List;

import app.enrollment.CredentialsManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.future.FutureKt;
import perkville.VouchersRequest;

/**
 * The vouchers the member has redeemed.
 */
public class PerkvilleVouchersFragment extends PerkvilleFragment {

    private ListView voucherList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout's root must itself be a ListView, since it is cast and returned as the whole
        // view.
        voucherList = (ListView) inflater.inflate(R.layout.fragment_perkville_vouchers, container, false);
        return voucherList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FutureKt.<String>future(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> getEmail(continuation))
                .thenAccept(this::loadVouchers);
    }

    private void loadVouchers(String email) {
        getDialogHelper().showLoading();
        String mySession = CredentialsManager.getInstance(getContext()).getSessionToken();
        new VouchersRequest(mySession, email, this::onVouchersLoaded, this::onVouchersError).execute();
    }

    private void onVouchersLoaded(PKVVoucher[] vouchers) {
        // A reply arriving after the fragment has left its activity is dropped, since
        // requireContext would throw then.
        if (!isAdded()) return;
        getDialogHelper().hideLoading();
        // Titles keep the array's order, one row per voucher; an empty array leaves the list with
        // no rows.
        List<String> titles = new ArrayList<>();
        for (PKVVoucher voucher : vouchers) {
            titles.add(voucher.getTitle());
        }
        voucherList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
    }

    private void onVouchersError(VolleyError error) {
        if (!isAdded()) return;
        getDialogHelper().hideLoading();
        getDialogHelper().showError(error);
    }
}
