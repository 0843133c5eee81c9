/*
 * Gives typed access to the views of the mamego_item_list_header resource: three RelativeLayouts,
 * a count TextView, an image and a name TextView. It declares no variables and no view model, so
 * callers fill these views directly through the public final fields. The static inflate overloads
 * all end in ViewDataBinding.inflateInternal with that layout id, and bind wraps a view already
 * inflated from it. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The event layout uses it as its nested itemSpinnerShowwindow binding.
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

public abstract class MamegoItemListHeaderBinding extends ViewDataBinding {
  /**
   * This layout has its own view here, separate from the field with the same name in
   * MamegoItemBuyLayoutBinding.
   */
  @NonNull
  public final RelativeLayout buyMamemonLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView itemListCount;

  @NonNull
  public final ImageView itemListImg;

  @NonNull
  public final TextView itemListName;

  /**
   * The views arrive located and cast by the subclass and are each stored once in a final field.
   */
  protected MamegoItemListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buyMamemonLayout, RelativeLayout headerLayout, RelativeLayout itemLayout,
      TextView itemListCount, ImageView itemListImg, TextView itemListName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyMamemonLayout = buyMamemonLayout;
    this.headerLayout = headerLayout;
    this.itemLayout = itemLayout;
    this.itemListCount = itemListCount;
    this.itemListImg = itemListImg;
    this.itemListName = itemListName;
  }

  @NonNull
  public static MamegoItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.mamego_item_list_header and returns the binding cast to this type, with
    // the given component.
    return ViewDataBinding.<MamegoItemListHeaderBinding>inflateInternal(inflater, R.layout.mamego_item_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static MamegoItemListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree.
    return ViewDataBinding.<MamegoItemListHeaderBinding>inflateInternal(inflater, R.layout.mamego_item_list_header, null, false, component);
  }

  @NonNull
  public static MamegoItemListHeaderBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoItemListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (MamegoItemListHeaderBinding)bind(component, view, R.layout.mamego_item_list_header);
  }
}
