/*
 * Shows a profile wallet as a sectioned list on top of BaseListAdapter, with account balance rows,
 * payment method rows, purchase rows and empty or action rows. For rows whose base view type is
 * -59, getItemViewType picks a row kind from the item's sealed state. getLayoutForViewType and
 * createViewHolder turn that kind into a layout and a binding-backed holder. bindViewHolder
 * converts the item through mapper extensions into a view object the holder displays, and a
 * companion provider gives each item its section header text. Taps on a row's delete icon or
 * action button reach callers only through listeners registered beforehand with
 * setPositionListener and setActionListener.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountBalanceRowBinding
import app.binding.CardInfoBinding
import app.binding.EmptyActionRowBinding
import app.binding.PurchaseItemBinding
import app.model2.PaymentMethod2 as PaymentMethodEntity
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.fma.feature.profile.presentation.AccountBalanceView
import com.weldaza.fma.feature.profile.presentation.EmptyScheduleState
import com.weldaza.fma.feature.profile.presentation.PaymentMethodView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileItemState as ProfilePaymentMethodItemState
import com.weldaza.fma.feature.profile.presentation.ProfilePurchaseItemState
import com.weldaza.fma.feature.profile.presentation.mapper.toActionState
import com.weldaza.fma.feature.profile.presentation.mapper.toCardDetail
import com.weldaza.fma.feature.profile.presentation.mapper.toEmptyWalletState
import com.weldaza.fma.feature.profile.presentation.mapper.toGiftCardItem
import com.weldaza.fma.feature.profile.presentation.mapper.toPaymentCardItem
import com.weldaza.fma.feature.profile.presentation.mapper.toSummaryItem
import com.weldaza.fma.util.resolveColorAttr
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter
import com.weldaza.properrideshop.R
import java.lang.ref.WeakReference

/**
 * The header row layout, the android.R.id.text1 view id, the items and the section header provider
 * built from the same context all go to the base adapter constructor.
 */
class ProfileWalletAdapter(context: Context, items: List<ProfilePaymentMethodItemState>) : BaseListAdapter<ProfilePaymentMethodItemState>(
    context,
    R.layout.profile_schedule_header_row,
    android.R.id.text1,
    items,
    createSectionHeaderProvider(context)
) {

    /**
     * Each listener is held only through a WeakReference. If nothing else keeps the lambda
     * strongly reachable, it can be collected, and taps then call nothing. The position listener
     * gets the tapped row's layout position.
     */
    private var positionListener: WeakReference<((Int) -> Unit)>? = null
    private var actionListener: WeakReference<(() -> Unit)>? = null

    fun setActionListener(listener: (() -> Unit)) {
        this.actionListener = WeakReference(listener)
    }

    fun setPositionListener(listener: (Int) -> Unit) {
        this.positionListener = WeakReference(listener)
    }

    /**
     * The four types returned here are the keys getLayoutForViewType, createViewHolder and
     * bindViewHolder switch on, so all four must change together. For example, a GiftCard or
     * Unknown payment method gets -790 and shares the card row with credit cards, while Empty and
     * ActionItem both get -589.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val baseViewType = super.getItemViewType(position)) {
            // Rows of the base view type -59 get their view type from the item's state
            -59 -> when (val item = getItem(position) as ProfilePaymentMethodItemState) {
                is ProfilePaymentMethodItemState.PaymentMethodState -> when (item.paymentMethodEntity) {
                    is PaymentMethodEntity.Account -> -789
                    //Always use card holder for payment method display
                    is PaymentMethodEntity.ConnectCreditCard,
                    is PaymentMethodEntity.SubscriberCreditCard,
                    is PaymentMethodEntity.GiftCard,
                    is PaymentMethodEntity.Unknown -> -790
                }
                is ProfilePaymentMethodItemState.Purchase -> -791
                is ProfilePaymentMethodItemState.Empty,
                is ProfilePaymentMethodItemState.ActionItem -> -589
            }
            else -> baseViewType
        }
    }

    /**
     * The else branch falls back to the card row layout, matching the else branch of
     * createViewHolder, so a CardInfoBinding is always bound over that layout.
     */
    override fun getLayoutForViewType(viewType: Int): Int {
        return when (viewType) {
            -789 -> R.layout.fragment_profile_wallet_account_balance_row
            -790 -> R.layout.fragment_profile_wallet_payment_method_row
            -791 -> R.layout.fragment_profile_wallet_purchase
            -589 -> R.layout.fragment_profile_empty_action_row
            else -> R.layout.fragment_profile_wallet_payment_method_row
        }
    }

    override fun getEmptyText(): String {
        return ""
    }

    /**
     * Each cast relies on getItemViewType having assigned this type to this item class. A mismatch
     * between the two methods throws ClassCastException here.
     */
    override fun bindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder?, viewType: Int) {
        when (viewType) {
            -789 -> (viewHolder as AccountBalanceViewHolder).apply {
                with(getItem(position) as ProfilePaymentMethodItemState.PaymentMethodState) {
                    // This cast to Account holds because only Account payment methods receive
                    // -789.
                    bind((this.paymentMethodEntity as PaymentMethodEntity.Account).toCardDetail(context))
                }
            }
            -790 -> (viewHolder as PaymentMethodViewHolder).apply {
                with(getItem(position) as ProfilePaymentMethodItemState.PaymentMethodState) {
                    // Both credit card kinds go through toPaymentCardItem. Every other payment
                    // method, meaning GiftCard and Unknown, goes through toGiftCardItem.
                    bind(
                        when (this.paymentMethodEntity) {
                            is PaymentMethodEntity.ConnectCreditCard -> paymentMethodEntity.toPaymentCardItem(context)
                            is PaymentMethodEntity.SubscriberCreditCard -> paymentMethodEntity.toPaymentCardItem(context)
                            else -> paymentMethodEntity.toGiftCardItem(context)
                        }
                    )
                }
            }
            -791 -> (viewHolder as PurchaseViewHolder).apply {
                with(getItem(position) as ProfilePaymentMethodItemState.Purchase) {
                    bind(this.toSummaryItem())
                }
            }
            -589 -> (viewHolder as EmptyActionPaymentMethodViewHolder).apply {
                with(getItem(position)) {
                    // Empty and ActionItem share one view type and are told apart only here. As a
                    // statement, this when does nothing for any other state.
                    when (this) {
                        is ProfilePaymentMethodItemState.Empty -> bind(this.toEmptyWalletState(context))
                        is ProfilePaymentMethodItemState.ActionItem -> bind(this.toActionState(context))
                    }
                }
            }
            else -> Unit
        }
    }

    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder? {
        return when (viewType) {
            -789 -> AccountBalanceViewHolder(AccountBalanceRowBinding.bind(view))
            -790 -> PaymentMethodViewHolder(CardInfoBinding.bind(view))
            -791 -> PurchaseViewHolder(PurchaseItemBinding.bind(view))
            -589 -> EmptyActionPaymentMethodViewHolder(EmptyActionRowBinding.bind(view))
            else -> PaymentMethodViewHolder(CardInfoBinding.bind(view))
        }
    }

    companion object {

        /**
         * Headers follow the same grouping as the view types, except that Empty and ActionItem
         * rows fall under the payment methods header. So an empty wallet's row appears in that
         * section.
         */
        fun createSectionHeaderProvider(context: Context): BaseListAdapter.ItemTextProvider<ProfilePaymentMethodItemState> {
            return BaseListAdapter.ItemTextProvider<ProfilePaymentMethodItemState> {
                context.getString(
                    when (it) {
                        is ProfilePaymentMethodItemState.PaymentMethodState -> when (it.paymentMethodEntity) {
                            is PaymentMethodEntity.Account -> R.string.profile_wallet_account_balance_section_header_label
                            is PaymentMethodEntity.ConnectCreditCard,
                            is PaymentMethodEntity.SubscriberCreditCard,
                            is PaymentMethodEntity.GiftCard,
                            is PaymentMethodEntity.Unknown -> R.string.profile_wallet_payment_methods_section_header_label
                        }
                        is ProfilePaymentMethodItemState.Purchase -> R.string.profile_wallet_purchase_history_section_header_label
                        is ProfilePaymentMethodItemState.Empty,
                        is ProfilePaymentMethodItemState.ActionItem -> R.string.profile_wallet_payment_methods_section_header_label
                    }
                )
            }
        }
    }

    inner class PaymentMethodViewHolder(private val binding: CardInfoBinding) : BaseListAdapter<ProfilePaymentMethodItemState>.BaseViewHolder(binding.root) {

        fun bind(item: PaymentMethodView) {
            // Only a positive drawable resource id is applied. Otherwise the image view is left as
            // it was.
            if (item.cardImageResource > 0) {
                binding.cardImage.setImageDrawable(ContextCompat.getDrawable(context, item.cardImageResource))
            }

            binding.cardType.text = item.cardDescription

            // The last four digits and the gray segments are shown or hidden together.
            if (!item.cardLastFour.isNullOrBlank()) {
                binding.cardLastFourDigits.text = item.cardLastFour
                binding.cardLastFourDigits.visibility = View.VISIBLE
                binding.graySegments.visibility = View.VISIBLE
            } else {
                binding.cardLastFourDigits.visibility = View.GONE
                binding.graySegments.visibility = View.GONE
            }

            // A gift card balance takes the place of the trash can icon. Without a balance, the
            // icon is shown unless the card is a subscriber card.
            if (!item.giftCardBalance.isNullOrBlank()) {
                binding.giftCardBalance.text = item.giftCardBalance
                binding.giftCardBalance.visibility = View.VISIBLE
                binding.trashCanImage.visibility = View.GONE
            } else {
                binding.giftCardBalance.visibility = View.GONE
                binding.trashCanImage.visibility = if (item.isSubscriberCC) View.GONE else View.VISIBLE
                // The listener is attached even when the icon is hidden. It reads layoutPosition
                // at click time, not at bind time, so the position reflects any moves made since
                // binding.
                binding.trashCanImage.setOnClickCallback { positionListener?.get()?.invoke(layoutPosition) }
            }

            binding.cardSecondaryInfo.text = item.cardSecondaryInfo
            binding.cardSecondaryInfo.visibility = if (item.cardSecondaryInfo.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (!item.cardExpirationInfo.isNullOrBlank()) {
                binding.cardExpirationInfo.text = item.cardExpirationInfo
                binding.cardExpirationInfo.visibility = View.VISIBLE
            } else {
                binding.cardExpirationInfo.visibility = View.GONE
            }

            // The color comes from a theme attribute: errorTextColor for expired cards,
            // secondaryTextColor otherwise. It is set even when the expiration text is hidden.
            binding.cardExpirationInfo.setTextColor(context.resolveColorAttr(
                    if (item.isExpired) {
                        R.attr.errorTextColor
                    } else {
                        R.attr.secondaryTextColor
                    }))
        }
    }

    private inner class EmptyActionPaymentMethodViewHolder(private val binding: EmptyActionRowBinding) : BaseListAdapter<ProfilePaymentMethodItemState>.BaseViewHolder(binding.root) {

        fun bind(item: EmptyScheduleState) {
            // Because the joining space is whitespace, the message counts as blank only when both
            // title and description render blank.
            val text = "${item.title} ${item.description}"
            binding.message.text = text
            binding.message.visibility = if (text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The is-check smart-casts item.action, so its label can be read directly.
            if (item.action is ProfileAction.LabelAction) {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.text = item.action.label
                // The button calls the weakly held action listener with no row position, so every
                // action row triggers the same callback.
                binding.actionButton.setOnClickListener { actionListener?.get()?.invoke() }
            } else {
                binding.actionButton.visibility = View.GONE
            }
        }
    }

    private inner class PurchaseViewHolder(private val binding: PurchaseItemBinding) : BaseListAdapter<ProfilePaymentMethodItemState>.BaseViewHolder(binding.root) {

        fun bind(item: ProfilePurchaseItemState) {
            binding.purchaseName.text = item.name
            // The raw date is inserted into the profile_wallet_item_purchased string resource as a
            // format argument.
            binding.purchaseDate.text = context.getString(R.string.profile_wallet_item_purchased, item.date)
            binding.purchasePrice.text = item.price
        }
    }

    private inner class AccountBalanceViewHolder(private val binding: AccountBalanceRowBinding) :
            BaseListAdapter<ProfilePaymentMethodItemState>.BaseViewHolder(binding.root) {

        fun bind(item: AccountBalanceView) {
            binding.locationName.text = item.locationName
            binding.balance.text = item.balance
            // balanceColor is passed to setTextColor(Int) as a ready color value, not as a color
            // resource id.
            binding.balance.setTextColor(item.balanceColor)
        }
    }

}
