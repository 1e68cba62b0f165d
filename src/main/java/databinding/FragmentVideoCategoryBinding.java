/*
 * Binds fragment_video_category to a FrameLayout root holding an app toolbar and two included
 * layouts, each exposed as its own nested binding. bind looks up the three ids in order and wraps
 * each found view with that binding's bind, so the nested bindings are built during the same call.
 * Any missing id stops the sequence and throws NullPointerException naming it, and bindings built
 * before then are discarded. The inflate methods reach bind after an optional attach, so they fail
 * the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppToolbarDataBinding;
import com.weldaza.properrideshop.R;
import databinding.FragmentVideoCategoryActualBinding;
import databinding.FragmentVideoCategoryShimmerBinding;

public final class FragmentVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppToolbarDataBinding appToolbar;

  @NonNull
  public final FragmentVideoCategoryActualBinding fragmentVideoCategoryActual;

  @NonNull
  public final FragmentVideoCategoryShimmerBinding fragmentVideoCategoryShimmer;

  private FragmentVideoCategoryBinding(@NonNull FrameLayout rootView, @NonNull AppToolbarDataBinding appToolbar, @NonNull FragmentVideoCategoryActualBinding fragmentVideoCategoryActual, @NonNull FragmentVideoCategoryShimmerBinding fragmentVideoCategoryShimmer) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.fragmentVideoCategoryActual = fragmentVideoCategoryActual;
    this.fragmentVideoCategoryShimmer = fragmentVideoCategoryShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Success returns from inside the block, so only a break reaches the throw below.
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Wraps the toolbar view in its own binding before the next lookup runs.
      AppToolbarDataBinding binding_appToolbar = AppToolbarDataBinding.bind(appToolbar);

      // id is overwritten before each lookup. For example, a missing shimmer view reports
      // fragmentVideoCategoryShimmer even though the first two were found.
      id = R.id.fragmentVideoCategoryActual;
      View fragmentVideoCategoryActual = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoCategoryActual == null) {
        break missingId;
      }
      FragmentVideoCategoryActualBinding binding_fragmentVideoCategoryActual = FragmentVideoCategoryActualBinding.bind(fragmentVideoCategoryActual);

      id = R.id.fragmentVideoCategoryShimmer;
      View fragmentVideoCategoryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoCategoryShimmer == null) {
        break missingId;
      }
      FragmentVideoCategoryShimmerBinding binding_fragmentVideoCategoryShimmer = FragmentVideoCategoryShimmerBinding.bind(fragmentVideoCategoryShimmer);

      // Reached only when all three lookups succeed, and the root cast assumes a FrameLayout.
      return new FragmentVideoCategoryBinding((FrameLayout) rootView, binding_appToolbar, binding_fragmentVideoCategoryActual, binding_fragmentVideoCategoryShimmer);
    }
    // At this point id holds the lookup that failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
