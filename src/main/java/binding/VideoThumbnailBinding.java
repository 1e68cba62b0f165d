/*
 * Data-binds a video thumbnail row to a VideoThumbnailViewModel. Six LiveData values are observed
 * through local field slots 0 to 5: thumbnail, title, instructor and category, duration,
 * difficulty, and difficulty color. A dirty-bit mask records what must be redrawn, with bit 0x40
 * marking a new item and bit 0x80 a full invalidation. Setting the item or a LiveData change
 * requests a rebind, and executeBindings then refreshes only the views whose bits are set.
 * Clicking the thumbnail asks the current item to emit its URL.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.TextViewBindingsKt;
import binding.ViewBindings2;
import com.weldaza.fma.feature.home.presentation.viewmodel.VideoThumbnailViewModel;
import com.weldaza.fma.imaging.ImageBindingAdapterKt;
import com.weldaza.properrideshop.R;

public class VideoThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView instructorAndCategory;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView difficulty;

  @Nullable
  protected VideoThumbnailViewModel mItem;

  /**
   * Starts with all bits set, then the constructor's invalidateAll call resets it to just the
   * full-invalidate bit 0x80.
   */
  private long mDirtyFlags = -1L;

  public VideoThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 tells the base class how many observable field slots to track, matching the six
    // LiveData registrations in executeBindings.
    super(bindingComponent, root, 6);
    this.thumbnail = root.findViewById(R.id.videoThumbnail);
    this.title = root.findViewById(R.id.videoTitle);
    this.instructorAndCategory = root.findViewById(R.id.videoInstructorAndCategory);
    this.duration = root.findViewById(R.id.videoDuration);
    this.difficulty = root.findViewById(R.id.videoDifficulty);
    setRootTag(root);
    // The listener reads mItem at click time, so it follows the current item and ignores clicks
    // while no item is set.
    this.thumbnail.setOnClickListener(view -> {
      VideoThumbnailViewModel item = mItem;
      if (item != null) {
        item.emitUrl();
      }
    });
    invalidateAll();
  }

  public void setItem(@Nullable VideoThumbnailViewModel item) {
    this.mItem = item;
    synchronized(this) {
      // Every section mask in executeBindings includes bit 0x40, so a new item refreshes all six
      // bindings.
      mDirtyFlags |= 0x40L;
    }
    // 2 is the same variable id that setVariable maps to setItem.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Nullable
  public VideoThumbnailViewModel getItem() {
    return mItem;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id is not handled, and the method returns false for it.
    if (2 == variableId) {
      setItem((VideoThumbnailViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slots 0 to 5 with field id 0 count. For example, a change in slot 3, the duration
    // LiveData, sets bit 0x08 and so refreshes just the duration text.
    if (fieldId == 0 && localFieldId < 6) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are read and cleared under the lock, so changes that arrive during binding set
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    VideoThumbnailViewModel item = mItem;
    // Each mask is the section's own slot bit plus 0x40 and 0x80, e.g. 0xc1 combines slot 0 with
    // the item and full-invalidate bits.
    if ((dirtyFlags & 0xc1L) != 0L) {
      LiveData<String> data0 = item != null ? item.getThumbnail() : null;
      // Registering here makes a later value change in this LiveData call onFieldChange with slot
      // 0, and passing null clears the slot.
      updateLiveDataRegistration(0, data0);
      String value = data0 != null ? data0.getValue() : null;
      ImageBindingAdapterKt.loadImage(this.thumbnail, value, null, "centerCrop", null, null);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
      LiveData<String> data1 = item != null ? item.getTitle() : null;
      updateLiveDataRegistration(1, data1);
      String value = data1 != null ? data1.getValue() : null;
      TextViewBindingAdapter.setText(this.title, value);
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
      LiveData<String> data2 = item != null ? item.getInstructorAndCategory() : null;
      updateLiveDataRegistration(2, data2);
      String value = data2 != null ? data2.getValue() : null;
      TextViewBindingAdapter.setText(this.instructorAndCategory, value);
    }
    if ((dirtyFlags & 0xc8L) != 0L) {
      LiveData<String> data3 = item != null ? item.getDuration() : null;
      updateLiveDataRegistration(3, data3);
      String value = data3 != null ? data3.getValue() : null;
      TextViewBindingAdapter.setText(this.duration, value);
    }
    if ((dirtyFlags & 0xd0L) != 0L) {
      LiveData<String> data4 = item != null ? item.getDifficulty() : null;
      updateLiveDataRegistration(4, data4);
      String value = data4 != null ? data4.getValue() : null;
      TextViewBindingAdapter.setText(this.difficulty, value);
    }
    // Difficulty color tints the difficulty text's drawable. It shares that view but has its own
    // slot 5 and bit 0x20, so a color change leaves the text alone.
    if ((dirtyFlags & 0xe0L) != 0L) {
      LiveData<Integer> data5 = item != null ? item.getDifficultyColor() : null;
      updateLiveDataRegistration(5, data5);
      Integer value = data5 != null ? data5.getValue() : null;
      TextViewBindingsKt.bindDrawableTint(this.difficulty, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing leaves only the full-invalidate bit, which every mask in
      // executeBindings includes.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including a bit set by a LiveData change.
      return mDirtyFlags != 0L;
    }
  }

  @NonNull
  public static VideoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_video_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoThumbnailBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component, which is null when none has been set.
    return new VideoThumbnailBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
