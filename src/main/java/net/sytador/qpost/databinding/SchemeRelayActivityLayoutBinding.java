/*
 * Binds the scheme_relay_activity_layout layout to a TempViewModel variable; unlike a row or
 * dialog binding it exposes no view fields, only that variable. Callers inflate the layout or bind
 * an existing view, and then hand the model in through setViewModel, which the concrete subclass
 * implements. The inflate and bind overloads without a component add the default one and forward,
 * so every path reaches the library with this layout's id.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Abstract; the concrete subclass decides what setViewModel does beyond storing the value.
 */
public abstract class SchemeRelayActivityLayoutBinding extends ViewDataBinding {
  @Bindable
  protected TempViewModel mViewModel;

  protected SchemeRelayActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The only way to supply the model, and null is allowed, so code reading it back must expect
   * null.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    // Returns whatever the last setViewModel stored, or null if none was set yet.
    return mViewModel;
  }

  @NonNull
  public static SchemeRelayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SchemeRelayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root right away; with false, root only
    // shapes its layout parameters.
    return ViewDataBinding.<SchemeRelayActivityLayoutBinding>inflateInternal(inflater, R.layout.scheme_relay_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SchemeRelayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SchemeRelayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the view unattached, which suits passing it to setContentView.
    return ViewDataBinding.<SchemeRelayActivityLayoutBinding>inflateInternal(inflater, R.layout.scheme_relay_activity_layout, null, false, component);
  }

  public static SchemeRelayActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SchemeRelayActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from scheme_relay_activity_layout.
    return (SchemeRelayActivityLayoutBinding)bind(component, view, R.layout.scheme_relay_activity_layout);
  }
}
