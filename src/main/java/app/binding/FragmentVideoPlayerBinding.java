/*
 * Holds the views of the video player layout, whose root is a FrameLayout. These are the player
 * view, a thumbnail container with its image and play icon, and an included block of
 * completed-video actions wrapped in its own binding. The inflate overloads create the layout and
 * hand its root to bind. bind looks up each required child in a fixed order and stops at the first
 * missing one by throwing with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.VideoCompletedActionsBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.weldaza.properrideshop.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final FrameLayout videoThumbnailContainer;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final ImageView videoThumbnailPlay;

  /**
   * Nested binding for the included completed-actions layout. Its views are reached through this
   * field rather than directly from this class.
   */
  @NonNull
  public final VideoCompletedActionsBinding videoCompletedActions;

  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoPlayerView, @NonNull FrameLayout videoThumbnailContainer, @NonNull ImageView videoThumbnail, @NonNull ImageView videoThumbnailPlay, @NonNull VideoCompletedActionsBinding videoCompletedActions) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
    this.videoThumbnailContainer = videoThumbnailContainer;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailPlay = videoThumbnailPlay;
    this.videoCompletedActions = videoCompletedActions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than parent. Attaching
    // afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.videoPlayerView;
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.videoThumbnailContainer;
      FrameLayout videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoThumbnailPlay;
      ImageView videoThumbnailPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailPlay == null) {
        break missingId;
      }

      id = R.id.videoCompletedActions;
      // The child is kept as a plain View and handed to VideoCompletedActionsBinding.bind, which
      // builds the nested binding. A failure inside that call comes from that class, not from the
      // missingId block here.
      View videoCompletedActions = ViewBindings.findChildViewById(rootView, id);
      if (videoCompletedActions == null) {
        break missingId;
      }
      VideoCompletedActionsBinding binding_videoCompletedActions = VideoCompletedActionsBinding.bind(videoCompletedActions);

      return new FragmentVideoPlayerBinding((FrameLayout) rootView, videoPlayerView, videoThumbnailContainer, videoThumbnail, videoThumbnailPlay, binding_videoCompletedActions);
    }
    // Example: if the first three lookups succeed but videoThumbnailPlay is absent, id still holds
    // R.id.videoThumbnailPlay. The exception text then ends with that name as getResourceName
    // gives it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
