/*
 * Wraps the more-screen layout: a LinearLayout root, an app bar include bound through
 * AppBarBinding, and a RecyclerView. bind requires both children and fails on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import com.weldaza.properrideshop.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding toolbarLayout;

  @NonNull
  public final RecyclerView tabsRecyclerView;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbarLayout, @NonNull RecyclerView tabsRecyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tabsRecyclerView = tabsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand after an unattached inflate keeps bind working on the layout's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's id here is toolbarLayout, so AppBarBinding searches inside it for the id
      // toolbar. It uses the include's first child only when that search finds no MaterialToolbar.
      AppBarBinding binding_toolbarLayout = AppBarBinding.bind(toolbarLayout);

      id = R.id.tabsRecyclerView;
      RecyclerView tabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new FragmentMoreBinding((LinearLayout) rootView, binding_toolbarLayout, tabsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
