/*
 * Declares the login loading layout's two ImageViews and a view-model slot. Static helpers either
 * inflate R.layout.login_loading_layout or bind an existing view of it. The subclass supplies the
 * views through the constructor and implements setViewModel, while getViewModel returns the stored
 * field. The non-deprecated overloads forward with DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LoginLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingImageView;

  @NonNull
  public final ImageView mainImageView;

  @Bindable
  protected TempViewModel mViewModel;

  protected LoginLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingImageView, ImageView mainImageView) {
    // _localFieldCount is passed to the base class, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImageView = loadingImageView;
    this.mainImageView = mainImageView;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true.
    return ViewDataBinding.<LoginLoadingLayoutBinding>inflateInternal(inflater, R.layout.login_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<LoginLoadingLayoutBinding>inflateInternal(inflater, R.layout.login_loading_layout, null, false, component);
  }

  public static LoginLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here being login_loading_layout.
    return (LoginLoadingLayoutBinding)bind(component, view, R.layout.login_loading_layout);
  }
}
