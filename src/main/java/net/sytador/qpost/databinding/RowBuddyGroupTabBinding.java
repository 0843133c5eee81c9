/*
 * Declares the binding contract for the group tab row: the badge image and name text views, plus
 * three bindable inputs (group data, position and a GroupViewModel) with getters. Their setters
 * are abstract, so a concrete subclass decides how values are stored and applied. The static
 * inflate and bind methods create or attach a binding for R.layout.row_buddy_group_tab. Each
 * shorter overload forwards to a longer one with DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.viewmodel.GroupViewModel;

public abstract class RowBuddyGroupTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView name;

  @Bindable
  protected GroupInfo mData;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected GroupViewModel mViewModel;

  /**
   * The views arrive already resolved from the layout and are kept in final fields, so they stay
   * fixed for the life of the binding.
   */
  protected RowBuddyGroupTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.name = name;
  }

  public abstract void setData(@Nullable GroupInfo data);

  @Nullable
  public GroupInfo getData() {
    return mData;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable GroupViewModel viewModel);

  @Nullable
  public GroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RowBuddyGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Please use DataBindingUtil for inflating instead.
   */
  @Deprecated
  @NonNull
  public static RowBuddyGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<RowBuddyGroupTabBinding>inflateInternal(inflater, R.layout.row_buddy_group_tab, root, attachToRoot, component);
  }

  @NonNull
  public static RowBuddyGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Please use DataBindingUtil for inflating instead.
   */
  @Deprecated
  @NonNull
  public static RowBuddyGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<RowBuddyGroupTabBinding>inflateInternal(inflater, R.layout.row_buddy_group_tab, null, false, component);
  }

  public static RowBuddyGroupTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Please use DataBindingUtil for binding instead.
   */
  @Deprecated
  public static RowBuddyGroupTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated row_buddy_group_tab layout, and the result is cast
    // to this type.
    return (RowBuddyGroupTabBinding)bind(component, view, R.layout.row_buddy_group_tab);
  }
}
