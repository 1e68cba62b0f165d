/*
 * Shows the headline and body LiveData of a CustomHomeMessageViewModel in two text views. Setting
 * a view model, or a change in either LiveData, marks dirty bits and requests a rebind.
 * executeBindings then reads and clears the bits under the lock and refreshes only the text views
 * whose masks the bits hit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.weldaza.fma.feature.home.presentation.viewmodel.CustomHomeMessageViewModel;
import com.weldaza.properrideshop.R;

public class CustomHomeMessageBindingImpl extends CustomHomeMessageBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
    // the title lands in 1 and the body in 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.messageTitle, 1);
    sViewsWithIds.put(R.id.messageBody, 2);
  }

  // 0x1 headline changed, 0x2 body changed, 0x4 new view model, 0x8 full rebind
  private long mDirtyFlags = -1L;

  public CustomHomeMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CustomHomeMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 passed up is the number of observed LiveData fields: local id 0 for the headline and 1
    // for the body, as onFieldChange expects.
    super(bindingComponent, root, 2
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 12 is the variable id for viewModel, the same id that notifyPropertyChanged reports in
    // setViewModel.
    if (12 == variableId) {
      setViewModel((CustomHomeMessageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CustomHomeMessageViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes, with fieldId 0, mark a field dirty; any other fieldId is ignored.
    if (fieldId != 0) {
      return false;
    }
    switch (localFieldId) {
      case 0:
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      case 1:
        synchronized(this) {
          mDirtyFlags |= 0x2L;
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
      mDirtyFlags = 0;
    }
    CustomHomeMessageViewModel model = mViewModel;
    String headline = null;
    String body = null;
    // 0xd is 0x1 | 0x4 | 0x8. A body-only change (0x2) skips this block and the title keeps its
    // text, while a new model or a full rebind rereads both.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<String> headlineData = model != null ? model.getHeadline() : null;
      // Moves the observer to the current headline LiveData, or drops it when there is no model,
      // so later headline changes arrive through onFieldChange with local id 0.
      updateLiveDataRegistration(0, headlineData);
      headline = headlineData != null ? headlineData.getValue() : null;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<String> bodyData = model != null ? model.getBody() : null;
      updateLiveDataRegistration(1, bodyData);
      body = bodyData != null ? bodyData.getValue() : null;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.messageTitle, headline);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.messageBody, body);
    }
  }
}
