/*
 * Abstract data binding for the next visit module layout. It holds the layout's barrier, texts,
 * buttons, progress indicators, images and a ComposeView as final fields, plus a bindable
 * NextVisitViewModel. Instances come from inflate or bind, which go through the data binding
 * library with layout view_next_visit_module and cast the binding it creates for that layout to
 * this type. setViewModel is left to a subclass, and getViewModel only returns mViewModel, so it
 * stays null until something sets that field.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel;
import com.weldaza.properrideshop.R;

public abstract class NextVisitBindingBase extends ViewDataBinding {
  @NonNull
  public final Barrier nextVisitActionsBarrier;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView staffNameText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final CircularProgressIndicator primaryProgress;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CircularProgressIndicator cancelProgress;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView staffImage;

  @NonNull
  public final ComposeView nextVisitStatusLabel;

  @NonNull
  public final TextView nextVisitHeading;

  @Bindable
  protected NextVisitViewModel mViewModel;

  protected NextVisitBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier nextVisitActionsBarrier, TextView dateTimeText, TextView staffNameText,
      MaterialButton primaryButton, CircularProgressIndicator primaryProgress, Button cancelButton,
      CircularProgressIndicator cancelProgress, ImageView iconImage, TextView statusText,
      ImageView staffImage, ComposeView nextVisitStatusLabel, TextView nextVisitHeading) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
    // fields used by the layout from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextVisitActionsBarrier = nextVisitActionsBarrier;
    this.dateTimeText = dateTimeText;
    this.staffNameText = staffNameText;
    this.primaryButton = primaryButton;
    this.primaryProgress = primaryProgress;
    this.cancelButton = cancelButton;
    this.cancelProgress = cancelProgress;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.staffImage = staffImage;
    this.nextVisitStatusLabel = nextVisitStatusLabel;
    this.nextVisitHeading = nextVisitHeading;
  }

  public abstract void setViewModel(@Nullable NextVisitViewModel viewModel);

  @Nullable
  public NextVisitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NextVisitBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set for the data binding library, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NextVisitBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_next_visit_module and attaches it to root only when
    // attachToRoot is true. The result is typed to this class, so the binding for that layout must
    // extend it.
    return ViewDataBinding.<NextVisitBindingBase>inflateInternal(inflater,
        R.layout.view_next_visit_module, root, attachToRoot, component);
  }

  public static NextVisitBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextVisitBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding mapped to view_next_visit_module extends this class; otherwise
    // it throws ClassCastException.
    return (NextVisitBindingBase) bind(component, view, R.layout.view_next_visit_module);
  }
}
