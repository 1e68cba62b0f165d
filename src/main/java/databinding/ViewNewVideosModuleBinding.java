/*
 * Data binding for the new-videos module, which holds a NewVideosViewModel, observes its videos
 * LiveData and hands the current list to the RecyclerView through bindList. Bit 0 marks a change
 * in the observed list, bit 1 a new view model and bit 2 a full invalidation, and any of the three
 * triggers the single binding step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding.RecyclerViewBindingsKt;
import com.weldaza.fma.feature.home.presentation.viewmodel.NewVideosViewModel;
import com.weldaza.fma.feature.home.presentation.viewmodel.VideoThumbnailViewModel;
import com.weldaza.properrideshop.R;
import java.util.List;

public class ViewNewVideosModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView newVideosHeading;

  @NonNull
  public final RecyclerView sRecyclerView;

  @Nullable
  protected NewVideosViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public ViewNewVideosModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There is one observed local field: the videos LiveData in slot 0.
    super(bindingComponent, root, 1);
    this.newVideosHeading = root.findViewById(R.id.newVideosHeading);
    this.sRecyclerView = root.findViewById(R.id.sRecyclerView);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable NewVideosViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public NewVideosViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((NewVideosViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a LiveData change in slot 0 is accepted; it sets bit 0 and returns true, so the
    // framework schedules a rebind.
    if (fieldId == 0 && localFieldId < 1) {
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
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps any change that arrives during binding
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    NewVideosViewModel viewModel = mViewModel;
    // Mask 0x7 covers bits 0 to 2, so any dirty cause rebinds the list; when the view model or its
    // value is null, bindList receives null.
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData<List<VideoThumbnailViewModel>> data0 = viewModel != null ? viewModel.getVideos() : null;
      // This moves the observer to the current view model's LiveData, or removes it when there is
      // none.
      updateLiveDataRegistration(0, data0);
      List<VideoThumbnailViewModel> value = data0 != null ? data0.getValue() : null;
      RecyclerViewBindingsKt.bindList(this.sRecyclerView, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than adding resets pending bits to the invalidation bit alone, which
      // still matches the 0x7 mask.
      mDirtyFlags = 0x4L;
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
  public static ViewNewVideosModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewVideosModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_videos_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewVideosModuleBinding bind(@NonNull View view) {
    return new ViewNewVideosModuleBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
