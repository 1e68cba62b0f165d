/*
 * Holds typed references to fragment_video_category_shimmer: a content container and five included
 * placeholder rows, each wrapped in its own ShimmerRowBinding. inflate builds the layout and
 * passes its root to bind, which finds the required views one after another and throws for the
 * first id that is absent. The rows are kept as separate fields, row1 to row5, rather than a list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;
import databinding.ShimmerRowBinding;

public final class FragmentVideoCategoryShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerContent;

  @NonNull
  public final ShimmerRowBinding row1;

  @NonNull
  public final ShimmerRowBinding row2;

  @NonNull
  public final ShimmerRowBinding row3;

  @NonNull
  public final ShimmerRowBinding row4;

  @NonNull
  public final ShimmerRowBinding row5;

  private FragmentVideoCategoryShimmerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shimmerContent, @NonNull ShimmerRowBinding row1, @NonNull ShimmerRowBinding row2, @NonNull ShimmerRowBinding row3, @NonNull ShimmerRowBinding row4, @NonNull ShimmerRowBinding row5) {
    this.rootView = rootView;
    this.shimmerContent = shimmerContent;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCategoryShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCategoryShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root; a parent given with
    // attachToParent true gets the view added afterwards.
    View root = inflater.inflate(R.layout.fragment_video_category_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCategoryShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // A break anywhere in this block skips the constructor, and id still names the view that was
    // being sought.
    missingId: {
      id = R.id.shimmerContent;
      LinearLayout shimmerContent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContent == null) {
        break missingId;
      }

      // Each row is an included layout: it is found as a View, checked for null, then bound, so a
      // row missing its inner views fails inside ShimmerRowBinding.bind.
      id = R.id.row1;
      View row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }
      ShimmerRowBinding binding_row1 = ShimmerRowBinding.bind(row1);

      id = R.id.row2;
      View row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }
      ShimmerRowBinding binding_row2 = ShimmerRowBinding.bind(row2);

      id = R.id.row3;
      View row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }
      ShimmerRowBinding binding_row3 = ShimmerRowBinding.bind(row3);

      id = R.id.row4;
      View row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }
      ShimmerRowBinding binding_row4 = ShimmerRowBinding.bind(row4);

      // The fifth and last row; reaching the constructor means all six lookups succeeded.
      id = R.id.row5;
      View row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }
      ShimmerRowBinding binding_row5 = ShimmerRowBinding.bind(row5);

      // The cast expects the layout root to be a LinearLayout.
      return new FragmentVideoCategoryShimmerBinding((LinearLayout) rootView, shimmerContent, binding_row1, binding_row2, binding_row3, binding_row4, binding_row5);
    }
    // Throws NullPointerException with a message naming the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
