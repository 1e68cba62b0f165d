/*
 * Data-binding implementation for a user list item. It takes the avatar, name and selection icon
 * from the inflated tree and copies fields of a UserIdentityState into them when the framework
 * runs executeBindings. setUser or setVariable stores the user and marks it dirty, and
 * executeBindings clears the flags and applies the values. No observable fields are watched, so
 * edits inside a user already set show only after it is set again or everything is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings2;
import com.weldaza.fma.feature.renmelix.presentation.UserIdentityState;
import com.weldaza.fma.imaging.ImageBindingAdapterKt;
import com.weldaza.properrideshop.R;

public class UserItemBindingImpl extends UserItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the array that mapBindings fills; slots 1 to 3 line up with the
    // casts passed to the super constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.userName, 2);
    sViewsWithIds.put(R.id.selectedIcon, 3);
  }

  // 0x1 marks a new user, 0x2 requests a full rebind
  private long mDirtyFlags = -1L;

  public UserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 here is the count of observed fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only variable id 4 is recognised; any other id returns false, so the caller knows this
    // binding has no such variable.
    if (4 == variableId) {
      setUser((UserIdentityState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUser(@Nullable UserIdentityState user) {
    this.mUser = user;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserIdentityState user = mUser;
    // 0x3 covers both flag bits, so a new user and a full rebind run the same code. With a null
    // user, every value falls back to null or false: the name text gets null and bindIsVisible
    // receives false.
    if ((dirtyFlags & 0x3L) != 0) {
      String fullName = user != null ? user.getFullName() : null;
      String initials = user != null ? user.getInitials() : null;
      String profileImageUrl = user != null ? user.getProfileImageUrl() : null;
      boolean selected = user != null && user.isSelected();
      TextViewBindingAdapter.setText(this.userName, fullName);
      ImageBindingAdapterKt.loadImage(this.avatar, profileImageUrl, initials, "profileInitials", null, null);
      ViewBindings2.bindIsVisible(this.selectedIcon, selected);
    }
  }
}
