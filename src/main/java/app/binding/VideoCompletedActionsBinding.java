/*
 * Holds typed references to the actions shown when a video completes: the LinearLayout root, a
 * replay button, a resume-or-share button and a progress bar. Both inflate overloads end in bind,
 * which resolves the three children in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class VideoCompletedActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes the root in both positions.
   */
  @NonNull
  public final LinearLayout videoCompletedActions;

  @NonNull
  public final Button replayButton;

  @NonNull
  public final Button resumeOrShareButton;

  @NonNull
  public final ProgressBar progressBar;

  private VideoCompletedActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout videoCompletedActions, @NonNull Button replayButton, @NonNull Button resumeOrShareButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.videoCompletedActions = videoCompletedActions;
    this.replayButton = replayButton;
    this.resumeOrShareButton = resumeOrShareButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCompletedActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCompletedActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater hands back this layout's own root for bind to use; when
    // attachToParent is true, addView attaches it explicitly, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.video_completed_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCompletedActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root itself serves as this view, so there is no lookup and no missing-id failure for
      // it. A root that is not a LinearLayout throws ClassCastException here, before any child is
      // looked up.
      LinearLayout videoCompletedActions = (LinearLayout) rootView;

      id = R.id.replayButton;
      Button replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.resumeOrShareButton;
      Button resumeOrShareButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeOrShareButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new VideoCompletedActionsBinding((LinearLayout) rootView, videoCompletedActions, replayButton, resumeOrShareButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
