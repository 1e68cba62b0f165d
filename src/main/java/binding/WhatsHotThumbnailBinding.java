/*
 * Binds a WhatsHotThumbnailViewModel to an image view and a title view using data binding's
 * dirty-flag scheme. Setting the item, or a change in either of its two LiveData values, raises
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags and
 * updates only the views whose bits are set. Each pass re-registers the current LiveData objects,
 * so their changes come back through onFieldChange. A click on the thumbnail goes to the current
 * item's emitGroup.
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

import binding.ViewBindings2;
import com.weldaza.fma.feature.home.presentation.viewmodel.WhatsHotThumbnailViewModel;
import com.weldaza.fma.imaging.ImageBindingAdapterKt;
import com.weldaza.properrideshop.R;

public class WhatsHotThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @Nullable
  protected WhatsHotThumbnailViewModel mItem;

  /**
   * The bits are 0x1 for a thumbnail LiveData change, 0x2 for a title LiveData change, 0x4 for a
   * replaced item and 0x8 for full invalidation; the constructor's invalidateAll overwrites the
   * initial value.
   */
  private long mDirtyFlags = -1L;

  public WhatsHotThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Reserves two observable slots: slot 0 for the thumbnail LiveData and slot 1 for the title
    // LiveData.
    super(bindingComponent, root, 2);
    this.thumbnail = root.findViewById(R.id.whatsHotThumbnail);
    this.title = root.findViewById(R.id.whatsHotTitle);
    setRootTag(root);
    // The listener reads mItem at click time, so it follows later setItem calls and ignores clicks
    // while no item is set.
    this.thumbnail.setOnClickListener(view -> {
      WhatsHotThumbnailViewModel item = mItem;
      if (item != null) {
        item.emitGroup();
      }
    });
    invalidateAll();
  }

  public void setItem(@Nullable WhatsHotThumbnailViewModel item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Nullable
  public WhatsHotThumbnailViewModel getItem() {
    return mItem;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (2 == variableId) {
      setItem((WhatsHotThumbnailViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slots 0 and 1 exist. A change in slot 1 sets bit 0x2, which leaves the thumbnail block
    // skipped on the next pass.
    if (fieldId == 0 && localFieldId < 2) {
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
    // Flags are copied and cleared under the lock, so changes that arrive during the binding pass
    // are kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    WhatsHotThumbnailViewModel item = mItem;
    // 0xd is 0x1|0x4|0x8, so the image reloads on a thumbnail change, a new item or a full
    // invalidation, but not when only the title changes.
    if ((dirtyFlags & 0xdL) != 0L) {
      LiveData<String> data0 = item != null ? item.getThumbnail() : null;
      // Swaps the LiveData observed in slot 0; with a null item nothing is observed and loadImage
      // gets a null value.
      updateLiveDataRegistration(0, data0);
      String value = data0 != null ? data0.getValue() : null;
      ImageBindingAdapterKt.loadImage(this.thumbnail, value, null, "centerCrop", null, null);
    }
    // 0xe is 0x2|0x4|0x8, the title counterpart of the mask above.
    if ((dirtyFlags & 0xeL) != 0L) {
      LiveData<String> data1 = item != null ? item.getTitle() : null;
      updateLiveDataRegistration(1, data1);
      String value = data1 != null ? data1.getValue() : null;
      TextViewBindingAdapter.setText(this.title, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @NonNull
  public static WhatsHotThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsHotThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_whats_hot_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsHotThumbnailBinding bind(@NonNull View view) {
    return new WhatsHotThumbnailBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
