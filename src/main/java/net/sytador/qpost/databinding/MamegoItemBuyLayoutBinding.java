/*
 * Gives typed access to the buyMamemonLayout RelativeLayout of the mamego_item_buy_layout
 * resource. The static inflate overloads all end in ViewDataBinding.inflateInternal with that
 * layout id, and bind wraps a view already inflated from it. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). Here the class is used as the nested itemBuyLayout
 * binding of the event layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MamegoItemBuyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buyMamemonLayout;

  /**
   * MamegoItemBuyLayoutBindingImpl passes 0 for _localFieldCount because this layout observes
   * nothing.
   */
  protected MamegoItemBuyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buyMamemonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyMamemonLayout = buyMamemonLayout;
  }

  @NonNull
  public static MamegoItemBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoItemBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.mamego_item_buy_layout and returns the binding cast to this type, with the
    // given component for the adapters.
    return ViewDataBinding.<MamegoItemBuyLayoutBinding>inflateInternal(inflater, R.layout.mamego_item_buy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MamegoItemBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoItemBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MamegoItemBuyLayoutBinding>inflateInternal(inflater, R.layout.mamego_item_buy_layout, null, false, component);
  }

  @NonNull
  public static MamegoItemBuyLayoutBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoItemBuyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MamegoItemBuyLayoutBinding)bind(component, view, R.layout.mamego_item_buy_layout);
  }
}
