/*
 * Wraps the pos-services layout: a RelativeLayout root holding an app bar include, a ComposeView
 * header and a loading overlay include, with each include wrapped in its own binding. bind checks
 * the views in that order and throws NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import app.binding.LoadingOverlayBinding;
import com.weldaza.properrideshop.R;

public final class FragmentPosServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final ComposeView headerView;

  @NonNull
  public final LoadingOverlayBinding loadingOverlay;

  private FragmentPosServicesBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding toolbar, @NonNull ComposeView headerView, @NonNull LoadingOverlayBinding loadingOverlay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerView = headerView;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after an unattached inflate, so bind receives the
    // layout's root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pos_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include has the id toolbar, so AppBarBinding's lookup of that id returns the include
      // root itself. It then falls back to the first child unless the root is a MaterialToolbar.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      id = R.id.headerView;
      ComposeView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      LoadingOverlayBinding binding_loadingOverlay = LoadingOverlayBinding.bind(loadingOverlay);

      // The root is cast to RelativeLayout here rather than LinearLayout; any other root type
      // throws ClassCastException.
      return new FragmentPosServicesBinding((RelativeLayout) rootView, binding_toolbar, headerView, binding_loadingOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
