/*
 * Declares the typed view handle for the target_select layout. It holds ten view references that
 * the constructor sets once, two bindable view-model fields, and static factories that inflate or
 * bind that layout. The view-model setters are abstract, so the concrete subclass decides how
 * assigning a model schedules a rebind; the getters just return the stored fields. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on, so every factory
 * ends in one inflateInternal or bind call fixed to R.layout.target_select.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.ui.view.TabLayout;
import net.sytador.qpost.viewmodel.GroupViewModel;
import net.sytador.qpost.viewmodel.TargetSelectViewModel;

public abstract class TargetSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RecyclerView listGroup;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final View searchLine;

  @NonNull
  public final RecyclerView selectMemberList;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Null until setViewModel is called; the subclass reads it each time its bindings execute, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected TargetSelectViewModel mViewModel;

  /**
   * Null until setGroupViewModel is called; like mViewModel, it is read only when bindings
   * execute.
   */
  @Bindable
  protected GroupViewModel mGroupViewModel;

  /**
   * Each view argument is stored as-is in a final field, and _localFieldCount tells the base class
   * how many observed LiveData slots to reserve.
   */
  protected TargetSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelBtn, EditText editText, TextView emptyMessage, HeaderView headerLayout,
      RecyclerView listGroup, RecyclerView listView, ConstraintLayout searchLayout,
      View searchLine, RecyclerView selectMemberList, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.editText = editText;
    this.emptyMessage = emptyMessage;
    this.headerLayout = headerLayout;
    this.listGroup = listGroup;
    this.listView = listView;
    this.searchLayout = searchLayout;
    this.searchLine = searchLine;
    this.selectMemberList = selectMemberList;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable TargetSelectViewModel viewModel);

  @Nullable
  public TargetSelectViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setGroupViewModel(@Nullable GroupViewModel groupViewModel);

  @Nullable
  public GroupViewModel getGroupViewModel() {
    return mGroupViewModel;
  }

  /**
   * Inflates target_select with the default component; when attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static TargetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TargetSelectBinding)ViewDataBinding.<TargetSelectBinding>inflateInternal(inflater, R.layout.target_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root is detached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static TargetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TargetSelectBinding)ViewDataBinding.<TargetSelectBinding>inflateInternal(inflater, R.layout.target_select, null, false, component);
  }

  /**
   * Wraps an already inflated view with the default component; the layout id passed on is always
   * target_select, so the view is matched against that layout.
   */
  public static TargetSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (TargetSelectBinding)bind(component, view, R.layout.target_select);
  }
}
