/*
 * Builds a focusable popup with a title and a list of user identities. Picking an entry tells the
 * view model to select that user for the given region and then closes the popup. The constructor
 * inflates and binds the content first, then measures it. That stored measured width lets
 * showCenteredOn center the popup under an anchor view.
 */
package com.weldaza.fma.feature.renmelix.presentation.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.presentation.UserIdentityAdapter
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import app.binding.UserSelectionPopupBinding
import decoration.ItemSpacingDecoration
import com.weldaza.properrideshop.R

class UserSelectionPopupWindow(
    context: Context,
    layoutInflater: LayoutInflater,
    lifecycleOwner: LifecycleOwner,
    userViewModel: UserViewModel,
    @StringRes titleResId: Int,
    region: String?,
) : PopupWindow(context) {

    init {
        initialize(context, layoutInflater, lifecycleOwner, userViewModel, titleResId, region)
        // Measured up front so the width is known when the popup is shown
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    private fun initialize(
        context: Context,
        layoutInflater: LayoutInflater,
        lifecycleOwner: LifecycleOwner,
        userViewModel: UserViewModel,
        @StringRes titleResId: Int,
        region: String?
    ) {
        setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_popup_background_mtrl_mult))
        isFocusable = true

        val binding = UserSelectionPopupBinding.inflate(layoutInflater)
        // Gives the binding a lifecycle so its expressions can observe LiveData in the view model.
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = userViewModel
        binding.title.text = context.getString(titleResId)

        // The click callback captures region from the constructor, so every selection made in this
        // popup uses that same region.
        binding.recyclerView.adapter =
            UserIdentityAdapter(lifecycleOwner) { userId: IdentityUserId ->
                userViewModel.selectUser(userId, region)
                // Dismissed right after selecting, so one tap both selects the user and closes the
                // popup.
                dismiss()
            }
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                context,
                com.weldaza.properrideshop.R.drawable.list_divider_with_horizontal_margin,
                1
            )
        )
        // Must be set before the init block measures contentView, or there would be nothing to
        // measure.
        contentView = binding.root
    }

    /**
     * @param anchor View to center the popup window underneath
     */
    fun showCenteredOn(anchor: View) {
        // The x offset moves the popup left by half the width difference, e.g. content 300 px wide
        // and anchor 100 px wide gives -100, so both centers line up.
        super.showAsDropDown(anchor, -(contentView.measuredWidth - anchor.width) / 2, 0, Gravity.CENTER_HORIZONTAL)
    }
}
