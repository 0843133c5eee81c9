/*
 * Exposes the tab-type dialog's views and its single TempViewModel variable. Every inflate and
 * bind overload resolves R.layout.store_new_tab_dialog through ViewDataBinding. The constructor
 * sets the view fields once, and mViewModel is written only by the subclass through setViewModel
 * and read back through getViewModel. The no-component overloads pass DataBindingUtil's default
 * component, and StoreNewTabDialogBindingImpl throws when that component is null, so a default
 * must be set before inflating or binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class StoreNewTabDialogBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tabTypeBoard;

  @NonNull
  public final TextView tabTypeLink;

  @NonNull
  public final TextView title;

  @Bindable
  protected TempViewModel mViewModel;

  protected StoreNewTabDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView, LinearLayout rootView, TextView tabTypeBoard, TextView tabTypeLink,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.rootView = rootView;
    this.tabTypeBoard = tabTypeBoard;
    this.tabTypeLink = tabTypeLink;
    this.title = title;
  }

  /**
   * The implementation in StoreNewTabDialogBindingImpl only stores the value and marks nothing
   * dirty, so calling this does not trigger a rebind.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StoreNewTabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add
    // binding.getRoot() to the view tree itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_new_tab_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StoreNewTabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreNewTabDialogBinding>inflateInternal(inflater, R.layout.store_new_tab_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static StoreNewTabDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_new_tab_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StoreNewTabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreNewTabDialogBinding>inflateInternal(inflater, R.layout.store_new_tab_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated store_new_tab_dialog.
   */
  public static StoreNewTabDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.<StoreNewTabDialogBinding>bind(view, component)
   */
  @Deprecated
  public static StoreNewTabDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreNewTabDialogBinding)bind(component, view, R.layout.store_new_tab_dialog);
  }
}
