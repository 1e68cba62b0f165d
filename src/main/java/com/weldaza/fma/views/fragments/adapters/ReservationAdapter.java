/*
 * Feeds a ListView with ReservationCellInfo rows, each showing a title, a text and an optional
 * arrow; only rows with an arrow are enabled. getView inflates reservation_row when no recycled
 * view is given, and createViewHolder stores the looked-up views as the view's tag. bindView reads
 * that tag, so createViewHolder must have run on a view before the view is bound.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldaza.fma.model.views.ReservationCellInfo;
import com.weldaza.properrideshop.R;

import java.util.List;

public class ReservationAdapter extends ArrayAdapter<ReservationCellInfo> {
    private static class ReservationViewHolder {
        TextView titleView;
        TextView descriptionView;
        View arrowView;
    }

    public ReservationAdapter(Context context, List<ReservationCellInfo> items) {
        // Resource 0 is passed because getView inflates its own layout and never uses the base
        // class's resource.
        super(context, 0, items);
    }

    public void bindView(int position, View convertView) {
        ReservationCellInfo item = getItem(position);

        final ReservationViewHolder holder = (ReservationViewHolder) convertView.getTag();

        // A null item blanks the title and the text and hides the arrow.
        holder.descriptionView.setText(item != null ? item.getText() : "");

        holder.titleView.setText(item != null ? item.getTitle() : "");

        holder.arrowView.setVisibility(item != null && item.isShowArrow() ? View.VISIBLE : View.GONE);

        // The content description is set only when the item supplies one.
        if (item != null && item.getTextDescription() != null) {
            holder.descriptionView.setContentDescription(item.getTextDescription());
        }
    }

    public void createViewHolder(View convertView) {
        final ReservationViewHolder holder = new ReservationViewHolder();
        holder.descriptionView = (TextView) convertView.findViewById(R.id.reservation_text);
        holder.titleView = (TextView) convertView.findViewById(R.id.reservation_title);
        holder.arrowView = convertView.findViewById(R.id.arrow_right);
        convertView.setTag(holder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        View rowView = null;

        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.reservation_row, parent, false);

            createViewHolder(rowView);
        } else {
            rowView = convertView;
        }

        bindView(position, rowView);

        return rowView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are clickable only when their item shows the arrow; a null item is disabled.
        ReservationCellInfo item = getItem(position);

        return item != null && item.isShowArrow();
    }
}
