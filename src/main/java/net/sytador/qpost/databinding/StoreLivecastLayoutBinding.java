/*
 * Gives callers the inflate and bind entry points for R.layout.store_livecast_layout. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id,
 * and the library returns the concrete subclass. The constructor fixes the three public view
 * fields (two TextViews and a RecyclerView), so callers reach them without findViewById. The
 * layout declares no variable, so nothing has to be set before the first rebind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

/**
 * 방송중 리스트_layout
 */

public abstract class StoreLivecastLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView broadcastEmptyView;

  @NonNull
  public final RecyclerView broadcastList;

  @NonNull
  public final TextView broadcastStart;

  /**
   * Subclasses call this once they have located the views. _localFieldCount is the number of
   * observable slots the subclass tracks, and it goes straight on to ViewDataBinding.
   */
  protected StoreLivecastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView broadcastEmptyView, RecyclerView broadcastList, TextView broadcastStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.broadcastEmptyView = broadcastEmptyView;
    this.broadcastList = broadcastList;
    this.broadcastStart = broadcastStart;
  }

  /**
   * Uses the component last stored with DataBindingUtil.setDefaultComponent, and passes null if
   * none was ever stored.
   */
  @NonNull
  public static StoreLivecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_livecast_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StoreLivecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreLivecastLayoutBinding>inflateInternal(inflater, R.layout.store_livecast_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StoreLivecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.store_livecast_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StoreLivecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreLivecastLayoutBinding>inflateInternal(inflater, R.layout.store_livecast_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated store_livecast_layout, because the library checks it
   * against that layout id.
   */
  public static StoreLivecastLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.<StoreLivecastLayoutBinding>bind(view, component)
   */
  @Deprecated
  public static StoreLivecastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that the library returns for this layout id.
    return (StoreLivecastLayoutBinding)bind(component, view, R.layout.store_livecast_layout);
  }
}
