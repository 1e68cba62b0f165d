/*
 * Abstract data binding for a custom home-message layout with a title and a body text view, plus
 * one bindable view model. inflate delegates to ViewDataBinding.inflateInternal with
 * view_custom_message_module, and callers supply a CustomHomeMessageViewModel through setViewModel
 * for the layout to read.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.home.presentation.viewmodel.CustomHomeMessageViewModel;
import com.weldaza.properrideshop.R;

public abstract class CustomHomeMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView messageBody;

  /**
   * Null until setViewModel is called; getViewModel returns whatever this field holds.
   */
  @Bindable
  protected CustomHomeMessageViewModel mViewModel;

  protected CustomHomeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageTitle, TextView messageBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTitle = messageTitle;
    this.messageBody = messageBody;
  }

  public abstract void setViewModel(@Nullable CustomHomeMessageViewModel viewModel);

  @Nullable
  public CustomHomeMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Passes the default binding component so callers need not supply one; container and
    // attachToParent are passed through unchanged.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (CustomHomeMessageBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_custom_message_module, container, attachToParent, component);
  }
}
