/*
 * RecyclerView adapter over a fixed list of PassAvailability items, with one row type per subtype.
 * Available items use a three-line row built in code: active passes show membership details and
 * inactive ones show usage details. NotAvailable items inflate an empty-action row that shows a
 * message and, when the mapped state carries a LabelAction, a button that forwards the action to
 * the listener. The list is given in the constructor, and nothing in the adapter changes it.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyActionRowBinding
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.mapper.toMembershipItem
import com.weldaza.fma.feature.profile.presentation.mapper.toUnavailableState
import com.weldaza.fma.feature.profile.presentation.mapper.toUsageItem
import com.weldaza.properrideshop.R

/**
 * Lists the client's active and inactive passes; a missing list shows the buy action instead.
 */
class PassesListAdapter(
    private val showBuyButton: Boolean,
    private val context: Context,
    private val passes: List<PassAvailability>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setActionListener is called, so earlier button taps do nothing.
     */
    private var actionListener: ((ProfileAction) -> Unit)? = null

    fun setActionListener(listener: (ProfileAction) -> Unit) {
        actionListener = listener
    }

    override fun getItemCount(): Int = passes.size

    /**
     * Picks the row type from the item's sealed subtype. The when is exhaustive, so no else branch
     * is needed.
     */
    override fun getItemViewType(position: Int): Int = when (passes[position]) {
        is PassAvailability.Available -> VIEW_TYPE_PASS
        is PassAvailability.NotAvailable -> VIEW_TYPE_EMPTY
    }

    /**
     * Any view type other than VIEW_TYPE_EMPTY gets the code-built pass row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_EMPTY -> EmptyViewHolder(
                EmptyActionRowBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_profile_empty_action_row, parent, false)
                )
            )
            else -> PassViewHolder(createPassRow(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType and onCreateViewHolder pairing each subtype with its
        // holder; since the list never changes, a position keeps its subtype.
        when (val item = passes[position]) {
            is PassAvailability.Available -> (holder as PassViewHolder).bind(item)
            is PassAvailability.NotAvailable -> (holder as EmptyViewHolder).bind(item)
        }
    }

    private fun createPassRow(context: Context): LinearLayout {
        // Converts 16dp to pixels: at density 2.0 the sides get 32 px and the top and bottom 16
        // px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            // RecyclerView.LayoutParams make the row span the list's width and wrap its height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // PassViewHolder reads these three TextViews by index 0 to 2; changing their number or
            // order breaks its casts.
            repeat(3) { addView(TextView(context)) }
        }
    }

    private inner class PassViewHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val nameText = row.getChildAt(0) as TextView
        private val firstDetailText = row.getChildAt(1) as TextView
        private val secondDetailText = row.getChildAt(2) as TextView

        fun bind(item: PassAvailability.Available) {
            if (item.isActive) {
                val membership = item.passEntity.toMembershipItem(context)
                nameText.text = membership.name
                firstDetailText.text = membership.remaining
                secondDetailText.text = membership.expires
                // Set to VISIBLE again because a recycled row may come from an inactive pass,
                // which hid this line.
                secondDetailText.visibility = View.VISIBLE
            } else {
                val usage = item.passEntity.toUsageItem(context)
                nameText.text = usage.name
                firstDetailText.text = usage.reason
                secondDetailText.visibility = View.GONE
            }
        }
    }

    private inner class EmptyViewHolder(private val binding: EmptyActionRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PassAvailability.NotAvailable) {
            // The mapped state's title and description are joined with a single space.
            val state = item.toUnavailableState(showBuyButton, context)
            binding.message.text = "${state.title} ${state.description}"
            val action = state.action
            if (action is ProfileAction.LabelAction) {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.text = action.label
                // The listener is read at click time, so one set after binding still gets the
                // action.
                binding.actionButton.setOnClickListener { actionListener?.invoke(action) }
            } else {
                // Hiding the button here also clears a button left visible by a recycled row.
                binding.actionButton.visibility = View.GONE
            }
        }
    }

    private companion object {
        /**
         * The two values only need to differ from each other.
         */
        const val VIEW_TYPE_PASS = 0
        const val VIEW_TYPE_EMPTY = 1
    }
}
