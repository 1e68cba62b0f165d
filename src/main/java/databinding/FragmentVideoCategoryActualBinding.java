/*
 * Holds typed references to the views of fragment_video_category_actual: a swipe container, a
 * recycler, an empty-state frame, and an included empty layout wrapped in EmptyLayoutBinding.
 * inflate builds the layout and hands its root to bind, which checks the required views in a fixed
 * order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.EmptyLayoutBinding;
import com.weldaza.properrideshop.R;

public final class FragmentVideoCategoryActualBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final EmptyLayoutBinding emptyViewLayout;

  private FragmentVideoCategoryActualBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull RecyclerView recycler, @NonNull FrameLayout emptyLayout, @NonNull EmptyLayoutBinding emptyViewLayout) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.recycler = recycler;
    this.emptyLayout = emptyLayout;
    this.emptyViewLayout = emptyViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCategoryActualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCategoryActualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the layout itself, which bind needs;
    // parent is then added to by hand.
    View root = inflater.inflate(R.layout.fragment_video_category_actual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCategoryActualBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // The ids are checked in the order swipeContainer, recycler, emptyLayout, emptyViewLayout. If
    // both recycler and emptyLayout were missing, id would hold R.id.recycler when the block
    // breaks, so the message names only the recycler.
    missingId: {
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // This id belongs to an included layout, so it is found as a plain View and only then bound.
      id = R.id.emptyViewLayout;
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // EmptyLayoutBinding.bind checks the included layout's own children and may throw for those.
      EmptyLayoutBinding binding_emptyViewLayout = EmptyLayoutBinding.bind(emptyViewLayout);

      // The cast expects the layout root to be a FrameLayout.
      return new FragmentVideoCategoryActualBinding((FrameLayout) rootView, swipeContainer, recycler, emptyLayout, binding_emptyViewLayout);
    }
    // getResourceName turns the recorded id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
