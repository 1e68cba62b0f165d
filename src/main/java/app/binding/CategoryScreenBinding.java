/*
 * Binds a screen whose root LinearLayout holds a toolbar, a list, an empty-state ComposeView, a
 * logged-in container, a logged-out block and a swipe-refresh container. bind looks each one up by
 * id in a fixed order and throws on the first absent one. The toolbar and logged-out views are not
 * stored raw but wrapped by their own binding classes, built by calling those classes' bind on the
 * found view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class CategoryScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the toolbar view, built by AppBarBinding.bind, so its children are reached
   * through this field.
   */
  @NonNull
  public final AppBarBinding appToolbar;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ComposeView emptyLayout;

  @NonNull
  public final FrameLayout loggedInState;

  @NonNull
  public final LoggedOutStateBinding loggedOutState;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private CategoryScreenBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appToolbar,
      @NonNull RecyclerView categoryList, @NonNull ComposeView emptyLayout,
      @NonNull FrameLayout loggedInState, @NonNull LoggedOutStateBinding loggedOutState,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.categoryList = categoryList;
    this.emptyLayout = emptyLayout;
    this.loggedInState = loggedInState;
    this.loggedOutState = loggedOutState;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Binds the nested toolbar at once, before the later lookups; if that nested bind throws for
      // a child it lacks, the error comes from AppBarBinding, not from the labelled block here.
      AppBarBinding binding_appToolbar = AppBarBinding.bind(appToolbar);

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ComposeView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loggedInState;
      FrameLayout loggedInState = ViewBindings.findChildViewById(rootView, id);
      if (loggedInState == null) {
        break missingId;
      }

      id = R.id.loggedOutState;
      View loggedOutState = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutState == null) {
        break missingId;
      }
      // Same pattern for the logged-out view; only its binding is kept, not the raw View.
      LoggedOutStateBinding binding_loggedOutState = LoggedOutStateBinding.bind(loggedOutState);

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException once
      // every lookup has succeeded.
      return new CategoryScreenBinding((LinearLayout) rootView, binding_appToolbar, categoryList,
          emptyLayout, loggedInState, binding_loggedOutState, swipeContainer);
    }
    // Reached only by a break; id then holds the first missing view's id, e.g. R.id.categoryList
    // when the toolbar was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
