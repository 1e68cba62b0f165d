/*
 * Shows perks as rows under section titles worked out from each perk: redeeming, earning, or an
 * empty title. Each row shows the perk title parsed as HTML and its points with a sign. A tap
 * looks up the perk at the row's current position and passes it to itemClickListener.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.model.Perk;
import com.weldaza.properrideshop.R;

import java.util.List;
import java.util.Locale;

public class PerkAdapter extends BaseListAdapter<Perk> {

    public PerkAdapter(Context context, List<Perk> perks) {
        super(context, R.layout.collapsible_header_row, android.R.id.text1, perks, perk -> sectionTitle(context, perk));
        headerType = 1;
    }

    /**
     * The title is upper-cased in the default locale; a perk that is neither redeem nor earn gets
     * an empty title.
     */
    private static String sectionTitle(Context context, Perk perk){
        if (perk.isRedeem()) {
            return context.getString(R.string.pkv_redeeming_perks).toUpperCase(Locale.getDefault());
        } else if (perk.isEarn()) {
            return context.getString(R.string.pkv_earning_perks).toUpperCase(Locale.getDefault());
        }
        return "";
    }

    @Override
    protected int getLayoutForViewType(int viewType) {
        return R.layout.perk_row;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View v) {
        return new PerkViewHolder(v);
    }

    @Override
    protected void bindViewHolder(int position, RecyclerView.ViewHolder holder, int viewType) {
        final Perk perk = (Perk) getItem(position);
        PerkViewHolder viewHolder = (PerkViewHolder) holder;
        viewHolder.titleView.setText(Html.fromHtml(perk.getTitle()));
        // Example: 50 points shows "+50" for an earn perk, "-50" for a redeem perk, or "50"
        // otherwise; isEarn is tested first, so a perk that is both gets "+".
        String points = perk.isEarn() ? "+" + perk.getPoints() : perk.isRedeem() ? "-" + perk.getPoints() : ("" + perk.getPoints());
        viewHolder.pointsView.setText(getContext().getString(R.string.pkv_perks_pts, points));
    }

    @Override
    protected CharSequence getEmptyText() {
        // Returns null, so no empty-state text is supplied.
        return null;
    }

    private class PerkViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView pointsView;

        public PerkViewHolder(View rowView) {
            super(rowView);

            titleView = (TextView) rowView.findViewById(R.id.perk_name);
            pointsView = (TextView) rowView.findViewById(R.id.perk_points);
        }

        @Override
        public void onClick(View v) {
            // The position is checked before getItem, because a row being removed may report a
            // position outside the data.
            int adapterPosition = getBindingAdapterPosition();
            if (null != itemClickListener && isValidPosition(adapterPosition)) {
                itemClickListener.onItemClick((Perk) getItem(adapterPosition));
            }
        }
    }
}
