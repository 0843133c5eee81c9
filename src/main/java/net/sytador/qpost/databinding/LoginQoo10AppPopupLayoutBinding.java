/*
 * Declares the view handles and the view-model slot for a popup layout, along with the factory
 * methods that create or attach a binding for it. A subclass finds the views, passes them through
 * the constructor into the public final fields, and implements setViewModel to store a
 * TempViewModel in mViewModel and schedule a rebind. Every inflate or bind call ends in
 * ViewDataBinding with this layout's resource id. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LoginQoo10AppPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginQoo10PopupTitle;

  @NonNull
  public final LinearLayout loginqoo10popuplayout;

  @NonNull
  public final View middleLine;

  @NonNull
  public final ImageView qoo10AppImage;

  @NonNull
  public final TextView qoo10AppName;

  @NonNull
  public final View topLine;

  /**
   * This field is set only through the subclass's setViewModel. getViewModel returns it unchanged,
   * so it is null until a model is set.
   */
  @Bindable
  protected TempViewModel mViewModel;

  protected LoginQoo10AppPopupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginQoo10PopupTitle, LinearLayout loginqoo10popuplayout, View middleLine,
      ImageView qoo10AppImage, TextView qoo10AppName, View topLine) {
    // _localFieldCount sizes the base class's table of observables it can watch on this binding's
    // behalf.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginQoo10PopupTitle = loginQoo10PopupTitle;
    this.loginqoo10popuplayout = loginqoo10popuplayout;
    this.middleLine = middleLine;
    this.qoo10AppImage = qoo10AppImage;
    this.qoo10AppName = qoo10AppName;
    this.topLine = topLine;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginQoo10AppPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads depend on a default component having been installed through DataBindingUtil,
    // because the implementation rejects a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoginQoo10AppPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginQoo10AppPopupLayoutBinding>inflateInternal(inflater, R.layout.login_qoo10_app_popup_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginQoo10AppPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoginQoo10AppPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the caller must add the returned root view to
    // a parent.
    return ViewDataBinding.<LoginQoo10AppPopupLayoutBinding>inflateInternal(inflater, R.layout.login_qoo10_app_popup_layout, null, false, component);
  }

  public static LoginQoo10AppPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LoginQoo10AppPopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the base type, and the view is expected to be the root of this
    // layout.
    return (LoginQoo10AppPopupLayoutBinding)bind(component, view, R.layout.login_qoo10_app_popup_layout);
  }
}
