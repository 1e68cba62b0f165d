/*
 * Shows the member's Perkville account once the view exists: the member's e-mail comes from a
 * coroutine bound to the view's lifecycle, then a request carrying the stored session token
 * fetches the account. The reply fills the balance text and the perk list and wires the redeem and
 * invite buttons to navigate with the loaded perks, while an error reply shows an error dialog.
 * The loading dialog is shown just before the request and hidden by either reply.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.weldaza.fma.model.PKVEntity;
import com.weldaza.fma.model.Perk;
import com.weldaza.fma.views.fragments.adapters.PerkAdapter;
import com.weldaza.properrideshop.R;

import app.enrollment.CredentialsManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.future.FutureKt;
import perkville.PerkvilleUserRequest;

/**
 * The member's Perkville account: points balance and perks, leading on to redeem and to invite a friend.
 */
public class PerkvilleHomeFragment extends PerkvilleFragment {

    /**
     * Looked up in onCreateView and written only when the account arrives.
     */
    private TextView balanceView;
    private RecyclerView perkList;
    private Button redeemButton;
    private Button inviteButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_perkville_home, container, false);
        balanceView = root.findViewById(R.id.pkv_points_balance);
        redeemButton = root.findViewById(R.id.pkv_redeem);
        inviteButton = root.findViewById(R.id.pkv_invite);
        perkList = root.findViewById(R.id.pkv_perk_list);
        // A RecyclerView lays out no rows without a layout manager, so this is set here, before
        // onAccountLoaded attaches the adapter.
        perkList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // future runs getEmail as a coroutine and exposes its result as a CompletableFuture;
        // because the scope is the view's lifecycle scope, the coroutine is cancelled if the view
        // is destroyed first, and then loadAccount never runs.
        FutureKt.<String>future(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> getEmail(continuation))
                .thenAccept(this::loadAccount);
    }

    private void loadAccount(String email) {
        getDialogHelper().showLoading();
        String mySession = CredentialsManager.getInstance(getContext()).getSessionToken();
        new PerkvilleUserRequest(mySession, email, this::onAccountLoaded, this::onAccountError).execute();
    }

    private void onAccountLoaded(PKVEntity account) {
        // The reply can come after the fragment has left its activity, for instance when the
        // screen turned while loading; getString and requireContext would throw then, so the reply
        // is dropped.
        if (!isAdded()) return;
        getDialogHelper().hideLoading();
        balanceView.setText(getString(R.string.pkv_perks_pts, String.valueOf(account.getBalance())));
        perkList.setAdapter(new PerkAdapter(requireContext(), account.getPerks()));

        // The perks are copied to an array now because the navigation arguments take an array, so
        // every later tap sends this snapshot together with the account as loaded here.
        Perk[] perks = account.getPerks().toArray(new Perk[0]);
        NavController controller = FragmentKt.findNavController(this);
        redeemButton.setOnClickListener(v -> controller.navigate(
                R.id.action_perkvilleHomeFragment_to_perkvilleRedeemFragment,
                new PerkvilleRedeemFragmentArgs(perks, account).toBundle()));
        inviteButton.setOnClickListener(v -> controller.navigate(
                R.id.action_perkvilleHomeFragment_to_perkvilleInviteFragment,
                new PerkvilleInviteFragmentArgs(perks).toBundle()));
    }

    private void onAccountError(VolleyError error) {
        if (!isAdded()) return;
        getDialogHelper().hideLoading();
        getDialogHelper().showError(error);
    }
}
