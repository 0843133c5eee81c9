/*
 * Exposes the views of the store settings layout as public final fields and holds a TempViewModel
 * variable for the layout's expressions. A subclass must implement setViewModel, while
 * getViewModel just returns the stored field. Static inflate and bind factories all end in
 * ViewDataBinding with R.layout.livestore_setting, substituting the default binding component when
 * none is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView goCommunityClose;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final BasicButtonView memberSettingBtn;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView newTab;

  @NonNull
  public final CheckBox orderChangeCheck;

  @NonNull
  public final TextView storeSelectMember;

  @NonNull
  public final TextView tabDisplayExpalin;

  @NonNull
  public final TextView tabDisplayExpalinMsg;

  @NonNull
  public final LinearLayout tabFixLayout;

  @NonNull
  public final RecyclerView tabOrderLayout;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Views arrive in the same order as the fields are declared, so a subclass must cast each
   * bindings slot to the matching type in this order.
   */
  protected LivestoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goCommunityClose, HeaderView headerLayout, BasicButtonView memberSettingBtn,
      TextView memberTitle, TextView newTab, CheckBox orderChangeCheck,
      TextView storeSelectMember, TextView tabDisplayExpalin, TextView tabDisplayExpalinMsg,
      LinearLayout tabFixLayout, RecyclerView tabOrderLayout) {
    // _localFieldCount sets how many observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.goCommunityClose = goCommunityClose;
    this.headerLayout = headerLayout;
    this.memberSettingBtn = memberSettingBtn;
    this.memberTitle = memberTitle;
    this.newTab = newTab;
    this.orderChangeCheck = orderChangeCheck;
    this.storeSelectMember = storeSelectMember;
    this.tabDisplayExpalin = tabDisplayExpalin;
    this.tabDisplayExpalinMsg = tabDisplayExpalinMsg;
    this.tabFixLayout = tabFixLayout;
    this.tabOrderLayout = tabOrderLayout;
  }

  /**
   * Implementations decide which dirty bits a new model sets; this class only holds the backing
   * field.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LivestoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LivestoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false gives the layout parameters without adding the view.
    return ViewDataBinding.<LivestoreSettingBinding>inflateInternal(inflater, R.layout.livestore_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LivestoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LivestoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root view.
    return ViewDataBinding.<LivestoreSettingBinding>inflateInternal(inflater, R.layout.livestore_setting, null, false, component);
  }

  public static LivestoreSettingBinding bind(@NonNull View view) {
    // Binds an existing view from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LivestoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from livestore_setting.
    return (LivestoreSettingBinding)bind(component, view, R.layout.livestore_setting);
  }
}
