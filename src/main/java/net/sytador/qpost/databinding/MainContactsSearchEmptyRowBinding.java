/*
 * Declares the binding contract for the main_contacts_search_empty_row layout. It exposes two
 * views, mame and sectionExplain, and three bindable variables: position, viewModel and data.
 * Getters return the stored fields, while the setters are abstract, so the concrete binding
 * decides which of them trigger a redraw. Instances come from the static inflate overloads, which
 * build the layout, or from bind, which attaches to an existing view; both go through the AndroidX
 * data binding runtime.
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

import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class MainContactsSearchEmptyRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mame;

  @NonNull
  public final TextView sectionExplain;

  /**
   * Row position handed in by the caller. It is null until setPosition is called.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Source of the row's text. A null value is allowed, and then the bound text is cleared.
   */
  @Bindable
  protected MemberViewModel mViewModel;

  /**
   * Item data for the row. It is null until set.
   */
  @Bindable
  protected FriendInfo mData;

  /**
   * Stores the two views located by the runtime. They are final and do not change afterwards.
   */
  protected MainContactsSearchEmptyRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mame, TextView sectionExplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mame = mame;
    this.sectionExplain = sectionExplain;
  }

  /**
   * The subclass decides whether this setter also schedules a rebind.
   */
  public abstract void setPosition(@Nullable Integer value);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Setting this is expected to refresh the views that depend on the view model.
   */
  public abstract void setViewModel(@Nullable MemberViewModel value);

  @Nullable
  public MemberViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Accepts null, like the other setters.
   */
  public abstract void setData(@Nullable FriendInfo value);

  @Nullable
  public FriendInfo getData() {
    return mData;
  }

  /**
   * Uses the default binding component. attachToRoot chooses between adding the row to root and
   * only borrowing root's layout parameters.
   */
  @NonNull
  public static MainContactsSearchEmptyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Common inflation path for the root-taking overloads, with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static MainContactsSearchEmptyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainContactsSearchEmptyRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_contacts_search_empty_row, root, attachToRoot, component);
  }

  /**
   * The returned row has no parent, which suits adapters that attach rows themselves.
   */
  @NonNull
  public static MainContactsSearchEmptyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainContactsSearchEmptyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainContactsSearchEmptyRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_contacts_search_empty_row, null, false, component);
  }

  /**
   * For a view already inflated from main_contacts_search_empty_row.
   */
  public static MainContactsSearchEmptyRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainContactsSearchEmptyRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from this layout.
    return (MainContactsSearchEmptyRowBinding)bind(component, view, net.sytador.qpost.R.layout.main_contacts_search_empty_row);
  }
}
