/*
 * Drives an empty-state screen from an EmptyScreenViewModel: seven LiveData values feed the icon,
 * three texts and three visibility flags, and two buttons call back into the model. Each LiveData
 * has its own dirty bit, and setViewModel and invalidateAll add shared bits. executeBindings reads
 * and clears the bits under the lock and updates only the views whose masks the bits hit. Click
 * handlers read the model at click time, so they use whichever model was set last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.weldaza.fma.feature.empty.presentation.viewmodel.EmptyScreenViewModel;
import com.weldaza.properrideshop.R;

public class EmptyScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final TextView emptySubHeader;

  @NonNull
  public final Button emptyAction;

  @NonNull
  public final Button emptyRefreshButton;

  @Nullable
  protected EmptyScreenViewModel mViewModel;

  /**
   * Bits 0x1 to 0x40 mark the seven LiveData slots, 0x80 a new view model and 0x100 a full rebind;
   * -1 starts with every bit set.
   */
  private long mDirtyFlags = -1L;

  public EmptyScreenLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the number of observed LiveData slots, local ids 0 to 6, in the order executeBindings
    // uses.
    super(bindingComponent, root, 7);
    // These lookups are unchecked and also match root itself. The layout must contain emptyAction
    // and emptyRefreshButton, because the listeners below dereference them at once.
    this.emptyIcon = root.findViewById(R.id.emptyIcon);
    this.emptyHeader = root.findViewById(R.id.emptyHeader);
    this.emptySubHeader = root.findViewById(R.id.emptySubHeader);
    this.emptyAction = root.findViewById(R.id.emptyAction);
    this.emptyRefreshButton = root.findViewById(R.id.emptyRefreshButton);
    setRootTag(root);
    this.emptyAction.setOnClickListener(view -> {
      // Reads mViewModel when clicked, so a model set later is used; with none set, the click does
      // nothing.
      EmptyScreenViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.requestRefresh();
      }
    });
    this.emptyRefreshButton.setOnClickListener(view -> {
      EmptyScreenViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.refresh();
      }
    });
    invalidateAll();
  }

  public void setViewModel(@Nullable EmptyScreenViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    // 12 is the viewModel variable id, the same one setVariable accepts.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public EmptyScreenViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((EmptyScreenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId == 0 && localFieldId < 7) {
      synchronized(this) {
        // For example, localFieldId 3 sets 0x8, which matches only the 0x188 mask, so just the
        // subheader visibility is rebound.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    EmptyScreenViewModel viewModel = mViewModel;
    // 0x181 is 0x1 | 0x80 | 0x100, so the icon is rebound when its own LiveData changes, when the
    // model is replaced, or when everything is invalidated.
    if ((dirtyFlags & 0x181L) != 0L) {
      LiveData<Integer> data0 = viewModel != null ? viewModel.getIcon() : null;
      updateLiveDataRegistration(0, data0);
      Integer value = data0 != null ? data0.getValue() : null;
      // safeUnbox turns a null value into 0, which counts as no icon here. The image is then left
      // as it was and false is passed for visibility.
      int iconRes = ViewDataBinding.safeUnbox(value);
      if (iconRes != 0) {
        this.emptyIcon.setImageResource(iconRes);
      }
      ViewBindings2.bindIsVisible(this.emptyIcon, iconRes != 0);
    }
    if ((dirtyFlags & 0x182L) != 0L) {
      LiveData<Integer> data1 = viewModel != null ? viewModel.getHeader() : null;
      updateLiveDataRegistration(1, data1);
      Integer value = data1 != null ? data1.getValue() : null;
      // A null resource id, from no model or no value yet, clears the header text instead of
      // calling getString.
      this.emptyHeader.setText(value != null ? this.emptyHeader.getResources().getString(value) : null);
    }
    if ((dirtyFlags & 0x184L) != 0L) {
      LiveData<Integer> data2 = viewModel != null ? viewModel.getSubHeader() : null;
      updateLiveDataRegistration(2, data2);
      Integer value = data2 != null ? data2.getValue() : null;
      this.emptySubHeader.setText(value != null ? this.emptySubHeader.getResources().getString(value) : null);
    }
    if ((dirtyFlags & 0x188L) != 0L) {
      LiveData<Boolean> data3 = viewModel != null ? viewModel.getShowSubHeader() : null;
      updateLiveDataRegistration(3, data3);
      Boolean value = data3 != null ? data3.getValue() : null;
      ViewBindings2.bindIsVisible(this.emptySubHeader, value);
    }
    if ((dirtyFlags & 0x190L) != 0L) {
      LiveData<Integer> data4 = viewModel != null ? viewModel.getActionLabel() : null;
      updateLiveDataRegistration(4, data4);
      Integer value = data4 != null ? data4.getValue() : null;
      this.emptyAction.setText(value != null ? this.emptyAction.getResources().getString(value) : null);
    }
    if ((dirtyFlags & 0x1a0L) != 0L) {
      LiveData<Boolean> data5 = viewModel != null ? viewModel.getShowActionLabel() : null;
      updateLiveDataRegistration(5, data5);
      Boolean value = data5 != null ? data5.getValue() : null;
      ViewBindings2.bindIsVisible(this.emptyAction, value);
    }
    if ((dirtyFlags & 0x1c0L) != 0L) {
      LiveData<Boolean> data6 = viewModel != null ? viewModel.getShowRefreshButton() : null;
      updateLiveDataRegistration(6, data6);
      Boolean value = data6 != null ? data6.getValue() : null;
      ViewBindings2.bindIsVisible(this.emptyRefreshButton, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than adds bits: 0x100 alone matches every mask, so one pass rebinds all
      // seven slots.
      mDirtyFlags = 0x100L;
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
  public static EmptyScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyScreenLayoutBinding bind(@NonNull View view) {
    return new EmptyScreenLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
