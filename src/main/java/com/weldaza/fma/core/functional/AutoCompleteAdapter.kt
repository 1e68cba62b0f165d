/*
 * Backs an AutoCompleteTextView with SearchItem suggestions: filteredItems holds the candidate set
 * that the filter searches, and items holds the rows currently shown. The filter is created
 * lazily, writes its results into items and notifies the view, while updateFilteredItems replaces
 * the candidates. As the view's Validator, the adapter accepts only text equal to a candidate's
 * display string and otherwise supplies the best match.
 */
package com.weldaza.fma.core.functional

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import java.util.Locale
import similarity.DefaultSimilarityMatcher
import similarity.SimilarityMatcher

class AutoCompleteAdapter<T : Any>(private val layoutInflater: LayoutInflater,
                                  @LayoutRes private val resource: Int,
                                  @IdRes private val textViewResourceId: Int = 0,
                                  private val items: MutableList<SearchItem<T>> = mutableListOf(),
                                  filterSimilarityMatcher: SimilarityMatcher<Double>? = DefaultSimilarityMatcher(),
                                  filterSimilarityThreshold: Double = 0.7,
                                  private val afterValidationAutoFix: (T?) -> Unit = {}) : BaseAdapter(), Filterable, AutoCompleteTextView.Validator {

    private val lock = Any()
    // Starts as a copy of the constructor's items, so filter results later written into items do
    // not shrink the candidate set.
    private val filteredItems = ArrayList(items)

    // Built on first access. A null matcher selects UnfilteredSimilarityFilter; otherwise the
    // matcher and threshold (0.7 by default) go to FuzzyMatchFilter. Both callbacks replace items
    // with the results, then call notifyDataSetInvalidated when there are none and
    // notifyDataSetChanged otherwise.
    private val filterLazy = lazy<SimilarityFilter<T>> {
        if (filterSimilarityMatcher != null) {
            FuzzyMatchFilter(matcher = filterSimilarityMatcher,
                             threshold = filterSimilarityThreshold,
                             getOriginalValues = { filteredItems },
                             onFilterResults = { results ->
                                 items.clear()
                                 items.addAll(results.map { result -> result.item })
                                 if (results.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
                             }
            )
        } else {
            UnfilteredSimilarityFilter(
                getOriginalValues = { filteredItems },
                onFilterResults = { results ->
                    items.clear()
                    items.addAll(results.map { result -> result.item })
                    if (results.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
                }
            )
        }
    }

    val suggestionFilter: SimilarityFilter<T> get() = filterLazy.value

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row view; otherwise it inflates the layout without attaching it to
        // parent, which the AdapterView does itself.
        val view: View = convertView
                ?: layoutInflater.inflate(resource, parent, false)
        // When textViewResourceId is 0, the row root must itself be a TextView; a root that is not
        // a TextView, or a null lookup, makes checkNotNull throw IllegalStateException.
        val text: TextView = checkNotNull(
            if (textViewResourceId == 0) {
                // If no resource ID is specified, we expect the root of your custom
                // layout to be a TextView
                view as? TextView
            } else {
                // Otherwise, find the TextView field within the layout
                view.findViewById<TextView>(textViewResourceId)
            }
        ) { "The adapter requires the resource ID to be a TextView" }

        val item = getItem(position)
        text.text = item?.displayString
        return view
    }

    override fun getItem(position: Int): SearchItem<T>? {
        // Returns null rather than throwing for positions outside the shown rows, which leaves
        // that row's text empty in bindView.
        return items.getOrNull(position)
    }

    fun updateFilteredItems(collection: Collection<SearchItem<T>>) {
        // Compares by contents, so passing an equal collection skips both the copy and the
        // notification.
        if (this.filteredItems != collection) {
            synchronized(this.lock) {
                this.filteredItems.clear()
                this.filteredItems.addAll(collection)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the display string of the best match for the entered text, or an empty string
     */
    override fun fixText(invalidText: CharSequence?): CharSequence {
        // A null input is searched as an empty string. The callback runs even when nothing
        // matches, and then receives null while an empty string is returned.
        val bestMatch: SearchItem<T>? = suggestionFilter.bestMatch(invalidText ?: "")?.item
        afterValidationAutoFix.invoke(bestMatch?.item)
        return bestMatch?.displayString ?: ""
    }

    override fun getAutofillOptions(): Array<CharSequence>? {
        // Falls back to the display strings of the rows now shown, or to null when there are none.
        return super.getAutofillOptions() ?: items.takeIf(MutableList<SearchItem<T>>::isNotEmpty)?.map { it.displayString }?.toTypedArray<CharSequence>()
    }

    override fun getCount(): Int {
        return items.count()
    }

    override fun getFilter(): Filter {
        return suggestionFilter
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun isValid(text: CharSequence?): Boolean {
        // Requires exact, case-sensitive equality with a candidate's display string; a null text
        // never matches, because display strings are non-null.
        return filteredItems.map { it.displayString }.contains(text?.toString())
    }

    data class SearchItem<T : Any>(
        val item: T,
        val displayString: String,
        val matchingStrings: List<String>
    ) {

        /**
         * Computed once at construction with the default locale.
         */
        val upperCaseMatchingStrings: List<String> =
            matchingStrings.map { it.uppercase(Locale.getDefault()) }


        override fun toString(): String = displayString

    }

}
