/*
 * Exposes the store-selection screen's header, list, empty message and explanation text, along
 * with its TempViewModel variable. Every inflate and bind overload goes through ViewDataBinding
 * with R.layout.store_select. The constructor fixes the view fields, and mViewModel is written by
 * the subclass's setViewModel. In StoreSelectBindingImpl that call also triggers a rebind, which
 * starts observing the view model's progress message. The default-component overloads need a
 * component to have been set, because that implementation throws when it receives none.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * 스토어 변경
 */
public abstract class StoreSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView storeSelectExplain;

  /**
   * Read by executeBindings. When it is null, the progress binding receives null.
   */
  @Bindable
  protected TempViewModel mViewModel;

  protected StoreSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyMessage, HeaderView headerLayout, RecyclerView listView,
      TextView storeSelectExplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.storeSelectExplain = storeSelectExplain;
  }

  /**
   * Can be called before or after inflating. In StoreSelectBindingImpl each call marks the binding
   * dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root at once; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_select, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreSelectBinding>inflateInternal(inflater, R.layout.store_select, root, attachToRoot, component);
  }

  @NonNull
  public static StoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreSelectBinding>inflateInternal(inflater, R.layout.store_select, null, false, component);
  }

  /**
   * The view must be the root of an inflated store_select.
   */
  public static StoreSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.<StoreSelectBinding>bind(view, component)
   */
  @Deprecated
  public static StoreSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding the library returns for this layout id.
    return (StoreSelectBinding)bind(component, view, R.layout.store_select);
  }
}
