/*
 * Abstract data binding for a user row with an avatar, a name and a selection icon, bound to one
 * UserIdentityState. inflate hands view_user_item to ViewDataBinding.inflateInternal, and setUser
 * supplies the state the layout reads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.renmelix.presentation.UserIdentityState;
import com.weldaza.properrideshop.R;

public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Null until setUser is called; getUser returns whatever this field holds.
   */
  @Bindable
  protected UserIdentityState mUser;

  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView userName, ImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.userName = userName;
    this.selectedIcon = selectedIcon;
  }

  public abstract void setUser(@Nullable UserIdentityState user);

  @Nullable
  public UserIdentityState getUser() {
    return mUser;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Convenience form using the default binding component; container and attachToParent are
    // passed through unchanged.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // The cast relies on inflateInternal producing the binding class mapped to view_user_item.
    return (UserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_user_item,
        container, attachToParent, component);
  }
}
