/*
 * Holds the views of the video categories screen layout: a linear root with a toolbar, a content
 * section and a loading view. inflate builds the layout and hands its root to bind, which looks up
 * each required child by id and wraps the toolbar and content children in their own binding types.
 * A missing child stops the lookup and raises a NullPointerException that names the missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import binding.VideoCategoriesContentBinding;
import com.weldaza.properrideshop.R;

public final class VideoCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding toolbarLayout;

  @NonNull
  public final VideoCategoriesContentBinding content;

  @NonNull
  public final View loadingView;

  private VideoCategoriesBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbarLayout, @NonNull VideoCategoriesContentBinding content, @NonNull View loadingView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.content = content;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_video_categories, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_toolbarLayout = AppBarBinding.bind(toolbarLayout);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      VideoCategoriesContentBinding binding_content = VideoCategoriesContentBinding.bind(content);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new VideoCategoriesBinding((LinearLayout) rootView, binding_toolbarLayout, binding_content, loadingView);
    }
    // Reached only through a break, so id still holds the identifier whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
