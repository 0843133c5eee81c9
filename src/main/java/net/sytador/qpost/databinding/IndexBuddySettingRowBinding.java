/*
 * Declares the binding type for the index_buddy_setting_row layout. It exposes four of the row's
 * views as final fields and holds three bindable variables: view model, position and GroupInfo
 * data. The subclass supplies the setters and decides which of them trigger a rebind. The static
 * inflate and bind methods resolve the row layout through ViewDataBinding, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class IndexBuddySettingRowBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.ImageView dragHandler;
  @NonNull
  public final android.widget.TextView name;
  @NonNull
  public final androidx.cardview.widget.CardView profile;
  @NonNull
  public final android.widget.RelativeLayout stickerAlbumLayout;
  /**
   * These fields are protected so that subclass setters can write them. The getters return the
   * last value set, or null before any set.
   */
  @Bindable
  protected net.sytador.qpost.viewmodel.IndexBuddySettingModel mViewModel;
  @Bindable
  protected java.lang.Integer mPosition;
  @Bindable
  protected net.sytador.qpost.address.data.GroupInfo mData;

  /**
   * The views arrive already located by the subclass from its bindings array. _localFieldCount is
   * how many observable fields the subclass tracks.
   */
  protected IndexBuddySettingRowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView dragHandler
      , android.widget.TextView name
      , androidx.cardview.widget.CardView profile
      , android.widget.RelativeLayout stickerAlbumLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragHandler = dragHandler;
    this.name = name;
    this.profile = profile;
    this.stickerAlbumLayout = stickerAlbumLayout;
  }

  public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.IndexBuddySettingModel viewModel);
  @Nullable
  public net.sytador.qpost.viewmodel.IndexBuddySettingModel getViewModel() {
    return mViewModel;
  }
  public abstract void setPosition(@Nullable java.lang.Integer position);
  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }
  public abstract void setData(@Nullable net.sytador.qpost.address.data.GroupInfo data);
  @Nullable
  public net.sytador.qpost.address.data.GroupInfo getData() {
    return mData;
  }

  @NonNull
  public static IndexBuddySettingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IndexBuddySettingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IndexBuddySettingRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.index_buddy_setting_row, root, attachToRoot, component);
  }
  @NonNull
  public static IndexBuddySettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IndexBuddySettingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the row to a
    // container.
    return ViewDataBinding.<IndexBuddySettingRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.index_buddy_setting_row, null, false, component);
  }
  @NonNull
  public static IndexBuddySettingRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IndexBuddySettingRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an index_buddy_setting_row layout, because the result is cast
    // to this type.
    return (IndexBuddySettingRowBinding)bind(component, view, net.sytador.qpost.R.layout.index_buddy_setting_row);
  }
}
