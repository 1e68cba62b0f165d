/*
 * Holds typed references to a video list item: a preview image and four text views for difficulty,
 * title, category-with-instructor and duration. bind resolves those five views and builds the
 * binding, and each of them is also reachable under a second field name. Both inflate overloads
 * end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoPreviewImage;

  @NonNull
  public final TextView videoDifficulty;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView videoCategoryAndInstructor;

  @NonNull
  public final TextView videoDuration;

  /**
   * thumbnail and the four *Text fields below hold no views of their own. bind passes
   * videoPreviewImage and the four text views again, so thumbnail is the same object as
   * videoPreviewImage, videoTitleText the same as videoTitle, and so on.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView videoDifficultyText;

  @NonNull
  public final TextView videoTitleText;

  @NonNull
  public final TextView videoCategoryAndInstructorText;

  @NonNull
  public final TextView videoDurationText;

  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView videoPreviewImage, @NonNull TextView videoDifficulty, @NonNull TextView videoTitle, @NonNull TextView videoCategoryAndInstructor, @NonNull TextView videoDuration, @NonNull ImageView thumbnail, @NonNull TextView videoDifficultyText, @NonNull TextView videoTitleText, @NonNull TextView videoCategoryAndInstructorText, @NonNull TextView videoDurationText) {
    this.rootView = rootView;
    this.videoPreviewImage = videoPreviewImage;
    this.videoDifficulty = videoDifficulty;
    this.videoTitle = videoTitle;
    this.videoCategoryAndInstructor = videoCategoryAndInstructor;
    this.videoDuration = videoDuration;
    this.thumbnail = thumbnail;
    this.videoDifficultyText = videoDifficultyText;
    this.videoTitleText = videoTitleText;
    this.videoCategoryAndInstructorText = videoCategoryAndInstructorText;
    this.videoDurationText = videoDurationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind; a true attachToParent
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // bind looks up only five ids and has no lookup for thumbnail or the *Text names, so a layout
    // with just these five views binds fully.
    missingId: {
      id = R.id.videoPreviewImage;
      ImageView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      id = R.id.videoDifficulty;
      TextView videoDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (videoDifficulty == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.videoCategoryAndInstructor;
      TextView videoCategoryAndInstructor = ViewBindings.findChildViewById(rootView, id);
      if (videoCategoryAndInstructor == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // Because the aliases share instances, setting text through videoTitleText changes the same
      // TextView as videoTitle. When editing, keep the arguments in step with the constructor's
      // two groups of five.
      return new VideoItemBinding((LinearLayout) rootView, videoPreviewImage, videoDifficulty, videoTitle, videoCategoryAndInstructor, videoDuration, videoPreviewImage, videoDifficulty, videoTitle, videoCategoryAndInstructor, videoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
