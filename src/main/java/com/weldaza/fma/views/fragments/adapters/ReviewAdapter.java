/*
 * Shows RatingEntity reviews in a RecyclerView, with a progress row at the end while more reviews
 * load. The list holds the reviews plus a null entry that setLoadingFooter adds as the footer.
 * getItemViewType maps null to 0 (progress) and non-null to 1 (review), and creating and binding
 * holders both follow that type. Reviews are found by visit id to remove or replace them, and
 * changes are reported with exact positions and ranges, except for a full reset. Each review
 * holder keeps the click callback it was given when created, so the callback must be set before
 * rows are created.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.feature.profile.presentation.mapper.ProfileNameFormatter;
import com.weldaza.fma.feature.profile.presentation.mapper.StaffMapper;
import com.weldaza.fma.imaging.ImageLoader2;
import com.weldaza.properrideshop.R;
import com.mindbodyonline.contracts.interfaces.TaskCallback;

import app.model2.RatingEntity;

import imageloading.ImageOptions;

import payments.DateFormats;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }

        public void setIndeterminate(boolean indeterminate) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        private RatingBar ratingBar;
        private TextView raterNameView;
        private TextView visitNameView;
        private TextView staffView;
        private TextView reviewTextView;
        private TextView visitDateView;
        private ImageView avatarView;
        /**
         * Last review bound to this row; a click reports this value.
         */
        private RatingEntity review;

        public ReviewViewHolder(View itemView, TaskCallback<RatingEntity> reviewClickCallback) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.rating_row_user_image);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_row_rating_bar);
            raterNameView = (TextView) itemView.findViewById(R.id.rating_row_rater_name);
            visitNameView = (TextView) itemView.findViewById(R.id.rating_row_visit_name);
            staffView = (TextView) itemView.findViewById(R.id.rating_row_visit_staff);
            reviewTextView = (TextView) itemView.findViewById(R.id.rating_row_review_text);
            visitDateView = (TextView) itemView.findViewById(R.id.rating_row_visit_date);
            reviewTextView.setVisibility(View.VISIBLE);
            visitDateView.setVisibility(View.VISIBLE);

            // The click reads the review field when the click happens, so a recycled row reports
            // the review it currently shows.
            itemView.setOnClickListener(view -> onRowClicked(reviewClickCallback, view));
        }

        private void onRowClicked(TaskCallback reviewClickCallback, View view) {
            reviewClickCallback.onTaskComplete(review);
        }

        public void bind(RatingEntity review, boolean showStaffName) {
            this.review = review;
            ratingBar.setRating(review.getRating());
            raterNameView.setText(raterNameView.getContext().getString(R.string.rating_by, ProfileNameFormatter.formatCompactName(review.getConnectUserInfo())));
            visitNameView.setText(review.getVisitName());
            String staffName = StaffMapper.toDisplayName(review.getStaffInfo());
            // The staff line shows only with a non-empty name and the flag on; otherwise it is
            // cleared so a recycled row drops the previous staff text.
            if (!TextUtils.isEmpty(staffName) && showStaffName) {
                staffView.setText(staffView.getContext().getString(R.string.visit_with, staffName));
            } else {
                staffView.setText("");
            }
            // Review text is trimmed; empty or null text clears the view.
            if (!TextUtils.isEmpty(review.getText())) {
                reviewTextView.setText(review.getText().trim());
            } else {
                reviewTextView.setText("");
            }
            // The profile image loads with a placeholder built from the same compact name shown as
            // the rater.
            ImageLoader2.with(avatarView.getContext())
                    .load(review.getConnectUserInfo().getProfileImageUrl())
                    .applyInitialsPlaceholder(avatarView.getContext(), ProfileNameFormatter.formatCompactName(review.getConnectUserInfo()))
                    .apply(ImageOptions.defaults())
                    .into(avatarView);

            visitDateView.setText(DateFormats.formatter.format(review.getCreatedDate()));
        }
    }

    /**
     * Reviews in display order; a null entry stands for the loading footer row.
     */
    private List<RatingEntity> reviews;
    /**
     * True while setLoadingFooter has a footer entry in place; it stops a second footer from being
     * added.
     */
    private boolean loadingMore;
    private TaskCallback<RatingEntity> reviewClickCallback;
    /**
     * Read on each bind; changing it does not redraw rows already bound.
     */
    private boolean showStaffName = true;

    public ReviewAdapter() {
        loadingMore = false;
        reviews = new ArrayList<>();
    }

    /**
     * Replaces the whole list and redraws everything, since positions are not kept.
     */
    public void setReviews(List<RatingEntity> newReviews) {
        reviews.clear();
        reviews.addAll(newReviews);
        notifyDataSetChanged();
    }

    /**
     * Example: with 10 reviews, appending 5 reports 5 items inserted starting at position 10.
     */
    public void appendReviews(List<RatingEntity> newReviews) {
        int position = reviews.size();
        reviews.addAll(newReviews);
        notifyItemRangeInserted(position, newReviews.size());
    }

    public void setReviewClickListener(TaskCallback<RatingEntity> reviewClickCallback) {
        this.reviewClickCallback = reviewClickCallback;
    }

    /**
     * Linear scan that skips null entries and returns the first match, or -1.
     */
    public int indexOfReview(long visitId) {
        int index = -1;
        for (int i = 0; i < reviews.size(); ++i) {
            if (reviews.get(i) != null && reviews.get(i).getVisitId() == visitId) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Does nothing when no review has that visit id.
     */
    public void removeReview(long visitId) {
        int index = indexOfReview(visitId);

        if (index < 0) {
            return;
        }

        reviews.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Finds the entry by the new review's visit id and replaces it in place.
     */
    public void updateReview(RatingEntity review) {
        int index = indexOfReview(review.getVisitId());

        if (index < 0) {
            return;
        }

        reviews.set(index, review);
        notifyItemChanged(index);
    }

    public void setShowStaffName(boolean showStaffName) {
        this.showStaffName = showStaffName;
    }

    /**
     * Example: with 20 reviews, true adds null at index 20 and reports an insert there. A later
     * false removes it, and the size is 20 again, which is the removed position. A repeated true
     * while the footer is shown does nothing.
     */
    public void setLoadingFooter(boolean isLoading) {
        if (isLoading) {
            if (!loadingMore) {
                loadingMore = true;
                reviews.add(null);
                notifyItemInserted(reviews.size() - 1);
            }
        } else if (loadingMore) {
            loadingMore = false;
            if (!reviews.isEmpty() && reviews.get(reviews.size() - 1) == null) {
                reviews.remove(reviews.size() - 1);
                notifyItemRemoved(reviews.size());
            }
        }
    }


    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means a review row; a null entry gives type 0 for the progress footer.
        return reviews.get(position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the bind path from the holder's class, which onCreateViewHolder chose from the
        // view type.
        if (holder instanceof ReviewViewHolder) {
            RatingEntity review = reviews.get(position);
            ((ReviewViewHolder) holder).bind(review, showStaffName);
        } else {
            ((ProgressViewHolder) holder).setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets a progress holder; review holders receive the click callback
        // set at this moment.
        return viewType != 1 ?
                new ReviewAdapter.ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_progress_item, parent, false)) :
                new ReviewAdapter.ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_review_row, parent, false), reviewClickCallback);
    }
}
