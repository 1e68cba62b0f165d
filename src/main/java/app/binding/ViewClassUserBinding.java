/*
 * Binds two independent models to the view_class_user layout. A ClassUserViewModel supplies the
 * string resource id for userLabel, and a UserViewModel supplies the userName text and the root's
 * click handler. Each model has its own setter, variable id (1 and 11) and dirty bit (0x4 and
 * 0x8), and each LiveData has its own slot and bit (slot 0 as 0x1, slot 1 as 0x2), while
 * invalidateAll sets 0x10. executeBindings redoes only the blocks whose mask meets the taken bits,
 * so either model can be set first or alone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ViewBindings2;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassUserViewModel;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.properrideshop.R;

public class ViewClassUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView userLabel;

  @NonNull
  public final TextView userName;

  @Nullable
  protected ClassUserViewModel mClassUserViewModel;

  @Nullable
  protected UserViewModel mUserViewModel;

  private long mDirtyFlags = -1L;

  public ViewClassUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two observable slots: 0 for the label id LiveData and 1 for the first-name LiveData.
    super(bindingComponent, root, 2);
    this.userLabel = root.findViewById(R.id.userLabel);
    this.userName = root.findViewById(R.id.userName);
    setRootTag(root);
    invalidateAll();
  }

  public void setClassUserViewModel(@Nullable ClassUserViewModel classUserViewModel) {
    this.mClassUserViewModel = classUserViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Nullable
  public ClassUserViewModel getClassUserViewModel() {
    return mClassUserViewModel;
  }

  public void setUserViewModel(@Nullable UserViewModel userViewModel) {
    this.mUserViewModel = userViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (1 == variableId) {
      setClassUserViewModel((ClassUserViewModel) variable);
      return true;
    }
    if (11 == variableId) {
      setUserViewModel((UserViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 and 1 are the only ones registered, hence the bound of 2.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ClassUserViewModel classUserViewModel = mClassUserViewModel;
    UserViewModel userViewModel = mUserViewModel;
    // 0x15 is 0x1, 0x4 and 0x10, so the label is redone when its LiveData emits, when a new
    // ClassUserViewModel is set or on invalidation; setting only the UserViewModel (0x8) skips it.
    if ((dirtyFlags & 0x15L) != 0L) {
      LiveData<Integer> data0 = classUserViewModel != null ? classUserViewModel.getUserTextId() : null;
      updateLiveDataRegistration(0, data0);
      Integer value = data0 != null ? data0.getValue() : null;
      // The LiveData holds a resource id, which is resolved here against the label's Resources; a
      // null id clears the text.
      this.userLabel.setText(value != null ? this.userLabel.getResources().getString(value) : null);
    }
    // 0x1a is 0x2, 0x8 and 0x10. For example, a first-name change sets 0x2, so this block runs
    // while the label and click blocks are skipped.
    if ((dirtyFlags & 0x1aL) != 0L) {
      LiveData<String> data1 = userViewModel != null ? userViewModel.getSelectedUserFirstNameIfHasRelatedUsers() : null;
      updateLiveDataRegistration(1, data1);
      String value = data1 != null ? data1.getValue() : null;
      TextViewBindingAdapter.setText(this.userName, value);
    }
    // 0x18 leaves out the LiveData bit 0x2, so the listener is rebuilt only when the UserViewModel
    // changes or on invalidation; a null model clears it.
    if ((dirtyFlags & 0x18L) != 0L) {
      // The layout's onClick: the user section opens the picker of who is booked
      getRoot().setOnClickListener(userViewModel != null ? view -> userViewModel.triggerShowDialog() : null);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
  public static ViewClassUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_class_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassUserBinding bind(@NonNull View view) {
    return new ViewClassUserBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
