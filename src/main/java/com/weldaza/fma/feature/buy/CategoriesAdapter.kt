/*
 * Shows a list of settings entries in a RecyclerView, each row a Compose text item followed by a
 * divider. setItems replaces the whole list and redraws every row, and each bind rebuilds its
 * row's content. A tap passes the entry and the adapter's label to the click callback.
 */
package com.weldaza.fma.feature.buy

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.core.compose.ListItemDivider
import com.weldaza.fma.core.compose.TextListItem
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import label.CategoryLabelFormatter
import app.model2.SettingsEntry

class CategoriesAdapter(
    private val autopayLabel: AutopaysLabel,
    private val itemClickListener: (entry: SettingsEntry, autopaysLabel: AutopaysLabel) -> Unit,
) : RecyclerView.Adapter<CategoriesAdapter.CategoryHolder>() {

    /**
     * The adapter's own list. setItems copies entries into it, so later changes to the caller's
     * list do not show until setItems is called again.
     */
    private val items = ArrayList<SettingsEntry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(items: List<SettingsEntry>) {
        this.items.clear()
        this.items.addAll(items)
        // Redraws every row because no per-item diff is computed. An empty list leaves zero rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class CategoryHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(item: SettingsEntry) {
            // Replaces the whole composition on each bind, so a recycled holder shows only the
            // entry bound last.
            composeView.setContent {
                AppTheme {
                    Column {
                        // The title is built from the entry, this row's context and the adapter's
                        // label.
                        TextListItem(
                            title = CategoryLabelFormatter.format(
                                item,
                                itemView.context,
                                autopayLabel
                            ),
                            onClick = { itemClickListener(item, autopayLabel) }
                        )

                        ListItemDivider()
                    }
                }
            }
        }
    }
}
