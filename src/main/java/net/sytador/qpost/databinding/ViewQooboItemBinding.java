/*
 * Holds final references to the item image, the item layout and the price text view of
 * view_qoobo_item. It provides static methods to inflate that layout or wrap a view already
 * inflated from it. No data variable is declared, so the binding carries views only. Overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the ones that take
 * it.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ViewQooboItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView priceText;

  /**
   * Stores the views passed by the concrete binding. They are final and set only here.
   */
  protected ViewQooboItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImage, RelativeLayout itemLayout, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.priceText = priceText;
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ViewQooboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQooboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewQooboItemBinding>inflateInternal(inflater, R.layout.view_qoobo_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view.
   */
  @NonNull
  public static ViewQooboItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQooboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewQooboItemBinding>inflateInternal(inflater, R.layout.view_qoobo_item, null, false, component);
  }

  /**
   * For a view already inflated from view_qoobo_item.
   */
  public static ViewQooboItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's result is cast to this type.
   */
  @Deprecated
  public static ViewQooboItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewQooboItemBinding)bind(component, view, R.layout.view_qoobo_item);
  }
}
