/*
 * Declares the binding for the nation_select_dialog layout. It exposes a RecyclerView list and its
 * LinearLayout root, and holds a bindable NationSelectViewModel that a subclass applies in
 * setViewModel. The static inflate and bind overloads resolve to inflateInternal or bind with
 * R.layout.nation_select_dialog, using DataBindingUtil's default component when none is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.NationSelectViewModel;

public abstract class NationSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView nationListView;

  @NonNull
  public final LinearLayout nationSelectRootView;

  /**
   * This holds the last value passed to setViewModel and is null before any call.
   */
  @Bindable
  protected NationSelectViewModel mViewModel;

  protected NationSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView nationListView, LinearLayout nationSelectRootView) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.nationListView = nationListView;
    this.nationSelectRootView = nationSelectRootView;
  }

  public abstract void setViewModel(@Nullable NationSelectViewModel viewModel);

  @Nullable
  public NationSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NationSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NationSelectDialogBinding>inflateInternal(inflater, R.layout.nation_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NationSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<NationSelectDialogBinding>inflateInternal(inflater, R.layout.nation_select_dialog, null, false, component);
  }

  @NonNull
  public static NationSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from nation_select_dialog.
    return (NationSelectDialogBinding)bind(component, view, R.layout.nation_select_dialog);
  }
}
