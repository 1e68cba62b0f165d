/*
 * Abstract data binding for a review header holding rating text, a rating bar, date, reviewer
 * avatar and name, title and count, plus one bindable ReviewHeaderViewModel. It declares only a
 * setter for the model, so the view model is passed in through setViewModel and held in
 * mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.reviews.presentation.ReviewHeaderViewModel;

public abstract class ReviewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final ImageView reviewerAvatar;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView reviewCount;

  /**
   * Readable only from subclasses or this package, as no getter is declared here.
   */
  @Bindable
  protected ReviewHeaderViewModel mViewModel;

  protected ReviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ratingText, RatingBar ratingBar, TextView reviewDate, ImageView reviewerAvatar,
      TextView reviewerName, TextView reviewTitle, TextView reviewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingText = ratingText;
    this.ratingBar = ratingBar;
    this.reviewDate = reviewDate;
    this.reviewerAvatar = reviewerAvatar;
    this.reviewerName = reviewerName;
    this.reviewTitle = reviewTitle;
    this.reviewCount = reviewCount;
  }

  public abstract void setViewModel(@Nullable ReviewHeaderViewModel viewModel);
}
