/*
 * Shows WapLocationEntity rows in a RecyclerView, each with a name, a state and a star favourite
 * checkbox, and forwards row taps and checkbox toggles to an optional listener. setItems replaces
 * the whole list and redraws every row. onBindViewHolder raises bindingInProgress around bind, so
 * checkbox changes caused by filling a reused row are not reported as user toggles. Toggles report
 * a layout position rather than the entity, so the listener can look the row up with getItem.
 */
package com.weldaza.fma.feature.location

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuickPickerItemBinding
import app.model2.WapLocationEntity
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.fma.util.StarCheckboxDrawables
import com.weldaza.properrideshop.R

/**
 * @param itemListener An optional listener which will receive callbacks.
 */
class QuickPickerItemArrayAdapter(
    private val itemListener: QuickPickerItemListener?
) : RecyclerView.Adapter<QuickPickerItemArrayAdapter.QuickPickerItemViewHolder>() {

    /**
     * setItems copies elements in here, so later changes to the caller's list are not seen.
     */
    private val items = mutableListOf<WapLocationEntity>()

    /** A flag indicating whether or not we are currently binding the view holder. */
    private var bindingInProgress: Boolean = false

    fun setItems(newItems: List<WapLocationEntity>) {
        items.clear()
        items.addAll(newItems)
        // No diff is computed, so every row is redrawn, even when the new list is empty.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickPickerItemViewHolder {
        val binding =
            QuickPickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return QuickPickerItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuickPickerItemViewHolder, position: Int) {
        // Setting isChecked in bind can fire the listener left by this recycled holder's previous
        // bind; the flag turns that call into a no-op.
        bindingInProgress = true

        holder.bind(getItem(position))

        bindingInProgress = false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount().
     */
    fun getItem(position: Int): WapLocationEntity {
        return items[position]
    }

    inner class QuickPickerItemViewHolder(private val binding: QuickPickerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WapLocationEntity) {
            binding.nameText.text = item.locationName
            binding.stateText.text = item.state
            // The old listener is still attached at this point, which is why the bind flag is
            // needed.
            binding.favoriteCheckbox.isChecked = item.isFavorite

            // A new themed wrapper and star drawable are built on each bind.
            val starSelectedWrapper = ContextThemeWrapper(
                itemView.context,
                R.style.QuickPickerCheckboxStarsSelected
            )
            binding.favoriteCheckbox.background =
                StarCheckboxDrawables.createStarDrawable(starSelectedWrapper)

            // Replaces any earlier listener on this checkbox, so each holder has only one.
            binding.favoriteCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                onItemCheckedChanged(
                    this@QuickPickerItemArrayAdapter,
                    this,
                    buttonView,
                    isChecked
                )
            }

            // Captures this bind's item, so a tap reports the entity shown when the row was bound.
            itemView.setOnClickCallback {
                this@QuickPickerItemArrayAdapter.itemListener?.onItemSelected(item)
            }
        }

        /**
         * The layout position is read when the toggle happens, so it reflects moves made since the
         * bind.
         */
        private fun onItemCheckedChanged(
            adapter: QuickPickerItemArrayAdapter,
            holder: QuickPickerItemViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            if (!bindingInProgress) {
                // check changes made while binding the item are not reported

                adapter.itemListener?.onCheckedChanged(
                    adapter,
                    holder.layoutPosition,
                    isChecked
                )
            }
        }
    }

    /**
     * onCheckedChanged receives the adapter and a position to resolve through getItem, while
     * onItemSelected receives the entity itself.
     */
    interface QuickPickerItemListener {
        fun onCheckedChanged(
            adapter: QuickPickerItemArrayAdapter,
            position: Int,
            isChecked: Boolean
        )

        fun onItemSelected(selectedItem: WapLocationEntity)
    }
}
