/*
 * Keeps its own copy of the items and derives from it a flat list of rows, holding the items and,
 * when sections are on, a header row before each group. Every change to the items except
 * removeItemAt rebuilds those rows and notifies the RecyclerView of a full change, and the count,
 * view type and binding callbacks all read the rows. Subclasses supply the item layout, holder and
 * binding, while header rows and the empty row are both inflated from the header layout and filled
 * through its header text view.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a list of items, optionally grouped under section header rows whose
 * labels come from an {@link ItemTextProvider}. An empty list shows a single row with {@link #getEmptyText()}.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Unless getItemViewType is overridden, the item hooks below are called with VIEW_TYPE_ITEM,
     * section rows use headerType and the empty row uses VIEW_TYPE_EMPTY.
     */
    public static final int VIEW_TYPE_ITEM = -59;
    public static final int VIEW_TYPE_SECTION = -60;
    public static final int VIEW_TYPE_EMPTY = -61;

    public interface ItemTextProvider<T> {
        String getItemText(T item);
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    private final Context context;
    private final int headerLayoutId;
    private final int headerTextViewId;
    private final List<T> items;
    @Nullable
    private final ItemTextProvider<T> sectionTextProvider;
    /**
     * Rows in display order, each entry either an item or a SectionRow; buildRows derives it from
     * items.
     */
    private final List<Object> rows = new ArrayList<>();
    private boolean sectionsEnabled;
    private boolean showEmpty = true;

    /** View type reported for section header rows. */
    protected int headerType = VIEW_TYPE_SECTION;

    @Nullable
    protected ItemClickListener<T> itemClickListener;

    public BaseListAdapter(Context context, int headerLayoutId, int headerTextViewId, List<T> items,
                           @Nullable ItemTextProvider<T> sectionTextProvider) {
        this.context = context;
        this.headerLayoutId = headerLayoutId;
        this.headerTextViewId = headerTextViewId;
        // The list is copied, so the caller's later changes to it do not reach the adapter; null
        // gives an empty adapter.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        this.sectionTextProvider = sectionTextProvider;
        this.sectionsEnabled = sectionTextProvider != null;
        buildRows();
    }

    public Context getContext() {
        return context;
    }

    public void setItemClickListener(@Nullable ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSectionsEnabled(boolean sectionsEnabled) {
        // Without a label provider, turning sections on has no effect: the flag stays false and
        // the rows stay flat.
        this.sectionsEnabled = sectionsEnabled && sectionTextProvider != null;
        buildRows();
        notifyDataSetChanged();
    }

    /** Whether an empty list shows the row with {@link #getEmptyText()}. */
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        buildRows();
        notifyDataSetChanged();
    }

    /** Removes every item. */
    public void clear() {
        items.clear();
        buildRows();
        notifyDataSetChanged();
    }

    public void addAll(java.util.Collection<? extends T> newItems) {
        items.addAll(newItems);
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Removes the item shown at row {@code position} (a section header row is left alone) and returns it;
     * only that row goes, so the caller notifies the one removal.
     */
    @Nullable
    public T removeItemAt(int position) {
        if (!isValidPosition(position) || isSectionRow(position)) {
            return null;
        }
        T item = getItemAt(position);
        // The item leaves the backing list by equality and its row by index; the rows are not
        // rebuilt, so a header whose last item this was stays until the next rebuild.
        items.remove(item);
        rows.remove(position);
        return item;
    }

    /** Items whose section label is {@code sectionText}, in list order. */
    public List<T> getItemsInSection(String sectionText) {
        List<T> result = new ArrayList<>();
        if (sectionTextProvider == null) {
            return result;
        }
        for (T item : items) {
            // sectionText must not be null, as equals is called on it; items whose provider label
            // is null never match.
            if (sectionText.equals(sectionTextProvider.getItemText(item))) {
                result.add(item);
            }
        }
        return result;
    }

    private void buildRows() {
        rows.clear();
        // Without sections the rows are the items themselves, in list order.
        if (!sectionsEnabled || sectionTextProvider == null) {
            rows.addAll(items);
            return;
        }
        // LinkedHashMap keeps labels in the order each first appears and groups items with the
        // same label even when they are apart in the list: items A labelled x, B labelled y, C
        // labelled x give rows header x, A, C, header y, B.
        Map<String, List<T>> sections = new LinkedHashMap<>();
        for (T item : items) {
            String label = sectionTextProvider.getItemText(item);
            List<T> section = sections.get(label);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(label, section);
            }
            section.add(item);
        }
        for (Map.Entry<String, List<T>> section : sections.entrySet()) {
            rows.add(new SectionRow(section.getKey()));
            rows.addAll(section.getValue());
        }
    }

    private boolean isEmpty() {
        // The rows are empty exactly when the items are, since a header row is only added along
        // with at least one item.
        return rows.isEmpty();
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < rows.size();
    }

    private boolean isSectionRow(int position) {
        return isValidPosition(position) && rows.get(position) instanceof BaseListAdapter.SectionRow;
    }

    /** The row at {@code position}: an item, or the label of a section header row. */
    public Object getItem(int position) {
        if (isSectionRow(position)) {
            return ((SectionRow) rows.get(position)).text;
        }
        return getItemAt(position);
    }

    @SuppressWarnings("unchecked")
    public T getItemAt(int position) {
        return (T) rows.get(position);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            // With no rows, the list shows one empty row only when that row is enabled and
            // getEmptyText gives non-null text; otherwise the list is blank.
            return showEmpty && getEmptyText() != null ? 1 : 0;
        }
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            // While the rows are empty, the only position RecyclerView asks about is the single
            // empty row, 0.
            return VIEW_TYPE_EMPTY;
        }
        if (isSectionRow(position)) {
            return headerType;
        }
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(headerLayoutId, parent, false));
        }
        if (viewType == headerType) {
            return onCreateSectionViewHolder(inflater.inflate(headerLayoutId, parent, false));
        }
        return createViewHolder(viewType, inflater.inflate(getLayoutForViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The casts below match onCreateViewHolder's choices, so an overriding
        // onCreateSectionViewHolder must still return a SectionViewHolder.
        if (viewType == VIEW_TYPE_EMPTY) {
            ((EmptyViewHolder) holder).bind(getEmptyText());
        } else if (viewType == headerType) {
            ((SectionViewHolder) holder).bind(((SectionRow) rows.get(position)).text);
        } else {
            // The height is reset before the subclass binds, so a binding that sets its own height
            // still wins.
            adjustHolderHeight(position, holder);
            bindViewHolder(position, holder, viewType);
        }
    }

    /** Gives a recycled item row back its own height before it is bound. */
    protected void adjustHolderHeight(int position, RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The params are set again only when the height differs, because setLayoutParams requests
        // a new layout.
        if (layoutParams != null && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    protected SectionViewHolder onCreateSectionViewHolder(View convertView) {
        return new SectionViewHolder(convertView);
    }

    protected abstract int getLayoutForViewType(int viewType);

    protected abstract RecyclerView.ViewHolder createViewHolder(int viewType, View view);

    protected abstract void bindViewHolder(int position, RecyclerView.ViewHolder viewHolder, int viewType);

    /** Text of the row shown when the list is empty; null shows no row. */
    protected abstract CharSequence getEmptyText();

    private static final class SectionRow {
        final String text;

        SectionRow(String text) {
            this.text = text;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class BaseViewHolder extends ItemViewHolder implements View.OnClickListener {
        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getBindingAdapterPosition gives NO_POSITION while an update is pending, which
            // isValidPosition rejects, so such a tap and taps on header rows are ignored.
            int adapterPosition = getBindingAdapterPosition();
            if (itemClickListener != null && isValidPosition(adapterPosition) && !isSectionRow(adapterPosition)) {
                itemClickListener.onItemClick(getItemAt(adapterPosition));
            }
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionViewHolder(View itemView) {
            super(itemView);
        }

        @Nullable
        public View getRightIconView() {
            return null;
        }

        void bind(String text) {
            // The title view is looked up on each bind; a header layout without headerTextViewId
            // shows no text and does not fail.
            TextView titleView = itemView.findViewById(headerTextViewId);
            if (titleView != null) {
                titleView.setText(text);
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        void bind(CharSequence text) {
            // This uses the same header text view id as section headers, since the empty row is
            // inflated from the header layout.
            TextView textView = itemView.findViewById(headerTextViewId);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }
}
