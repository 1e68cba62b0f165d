/*
 * Binds the logged-out state layout: a LinearLayout root with a message text, a ComposeView for
 * composed content and a create-account button. bind checks the three children in the order
 * message, composeContent, createAccount and throws for the first one it cannot find. So a layout
 * missing two of them reports only the earlier one. The inflate overloads inflate the layout
 * unattached, optionally add it to parent, then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class LoggedOutStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loggedOutState;

  @NonNull
  public final TextView message;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final Button createAccount;

  private LoggedOutStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loggedOutState, @NonNull TextView message, @NonNull ComposeView composeContent, @NonNull Button createAccount) {
    this.rootView = rootView;
    this.loggedOutState = loggedOutState;
    this.message = message;
    this.composeContent = composeContent;
    this.createAccount = createAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedOutStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggedOutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logged_out_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggedOutStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // loggedOutState is the root itself, cast before any lookup. A root that is not a
      // LinearLayout therefore fails with ClassCastException rather than the missing-view error.
      LinearLayout loggedOutState = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.composeContent;
      // The ComposeView is only located here; nothing in this class sets content on it.
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = R.id.createAccount;
      Button createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      return new LoggedOutStateBinding((LinearLayout) rootView, loggedOutState, message, composeContent, createAccount);
    }
    // Example: with message present and composeContent absent, id holds R.id.composeContent when
    // the break fires, so the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
