/*
 * Declares the binding contract for a buddy section header row. It holds three text views
 * (select-all button, filter button and section name) and two bindable inputs, a MemberViewModel
 * and a position. Their setters are abstract, so a concrete subclass supplies how values are
 * stored and applied. The static inflate and bind overloads create or attach a binding for
 * R.layout.row_buddy_section, each short overload forwarding with DataBindingUtil's default
 * component.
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

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class RowBuddySectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView qfriendsFilterBtn;

  @NonNull
  public final TextView sectionName;

  @Bindable
  protected MemberViewModel mViewModel;

  @Bindable
  protected Integer mPosition;

  /**
   * The views are resolved before this runs and kept in final fields, so they stay fixed for the
   * life of the binding.
   */
  protected RowBuddySectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSelectAll, TextView qfriendsFilterBtn, TextView sectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectAll = btnSelectAll;
    this.qfriendsFilterBtn = qfriendsFilterBtn;
    this.sectionName = sectionName;
  }

  /**
   * Abstract, so only a concrete subclass decides how a new view model reaches the views; the
   * getter just returns the stored field.
   */
  public abstract void setViewModel(@Nullable MemberViewModel viewModel);

  @Nullable
  public MemberViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static RowBuddySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Please use DataBindingUtil for inflating instead.
   */
  @Deprecated
  @NonNull
  public static RowBuddySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowBuddySectionBinding>inflateInternal(inflater, R.layout.row_buddy_section, root, attachToRoot, component);
  }

  @NonNull
  public static RowBuddySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Please use DataBindingUtil for inflating instead.
   */
  @Deprecated
  @NonNull
  public static RowBuddySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<RowBuddySectionBinding>inflateInternal(inflater, R.layout.row_buddy_section, null, false, component);
  }

  public static RowBuddySectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Please use DataBindingUtil for binding instead.
   */
  @Deprecated
  public static RowBuddySectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated row_buddy_section layout, and the result is cast to
    // this type.
    return (RowBuddySectionBinding)bind(component, view, R.layout.row_buddy_section);
  }
}
