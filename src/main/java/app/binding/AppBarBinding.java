/*
 * Keeps the app bar's toolbar subtitle equal to the selected user's first name from a
 * UserViewModel. Dirty bits record what changed: 0x1 for the observed LiveData, 0x2 for a new view
 * model and 0x4 for a full invalidation. Setters and callbacks set these bits and request a
 * rebind; executeBindings clears them and sets the subtitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.properrideshop.R;

public class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @Nullable
  protected UserViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public AppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // An include with the id "toolbar" gives the app bar itself that id: its toolbar is then its first child
    View found = root.findViewById(R.id.toolbar);
    // If the view found by id is not a MaterialToolbar, the root's first child is cast instead,
    // which throws ClassCastException unless root is a ViewGroup whose first child is a
    // MaterialToolbar.
    this.toolbar = (MaterialToolbar) (found instanceof MaterialToolbar ? found : ((ViewGroup) root).getChildAt(0));
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable UserViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // 12 is the viewModel variable id, the same one setVariable accepts.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((UserViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists, and only a change reported with field id 0 marks it dirty; returning
    // true asks for a rebind.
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
      // Flags are read and cleared under the lock, so a change that arrives while bindings run
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    UserViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData<String> data0 = viewModel != null ? viewModel.getSelectedUserFirstNameIfHasRelatedUsers() : null;
      // Re-registering slot 0 switches observation to the current view model's LiveData, or drops
      // it when the view model is null; in that case the subtitle is cleared.
      updateLiveDataRegistration(0, data0);
      String value = data0 != null ? data0.getValue() : null;
      this.toolbar.setSubtitle(value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added by hand so that bind gets the layout's own top
    // view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View view) {
    return new AppBarBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
