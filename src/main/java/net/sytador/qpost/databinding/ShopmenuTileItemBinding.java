/*
 * Declares the view fields and factory methods for the shopmenu_tile_item layout: two TextViews
 * and a RecyclerView. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin hands the layout id to
 * ViewDataBinding, which returns the matching binding object.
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

public abstract class ShopmenuTileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuEmptyView;
  @NonNull
  public final TextView shopmenuTileGroupName;
  @NonNull
  public final RecyclerView shopmenuTileMenuList;
  /**
   * Takes views that a subclass has already located. The local field count sizes the base class's
   * table of observed objects.
   */
  protected ShopmenuTileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuEmptyView, TextView shopmenuTileGroupName, RecyclerView shopmenuTileMenuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuEmptyView = menuEmptyView;
    this.shopmenuTileGroupName = shopmenuTileGroupName;
    this.shopmenuTileMenuList = shopmenuTileMenuList;
  }
  @NonNull
  public static ShopmenuTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout parameters for the inflated root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShopmenuTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ShopmenuTileItemBinding>inflateInternal(inflater, R.layout.shopmenu_tile_item, parent, attachToParent, component);
  }
  @NonNull
  public static ShopmenuTileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShopmenuTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout attributes are not resolved against any container
    // until it is added to one.
    return ViewDataBinding.<ShopmenuTileItemBinding>inflateInternal(inflater, R.layout.shopmenu_tile_item, null, false, component);
  }
  @NonNull
  public static ShopmenuTileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ShopmenuTileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of shopmenu_tile_item for the cast to this type to hold.
    return (ShopmenuTileItemBinding)bind(component, view, R.layout.shopmenu_tile_item);
  }
}
