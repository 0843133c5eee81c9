/*
 * Declares the binding type for the item_affiliate_item_header layout. It exposes five views (two
 * containers, an image and two texts) and has no bindable variables, so callers set the contents
 * directly on these fields. The static inflate and bind methods resolve this layout through
 * ViewDataBinding, and the overloads without a component use the default from DataBindingUtil.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAffiliateItemHeaderBinding extends androidx.databinding.ViewDataBinding {

  /**
   * These fields are final and set once by the constructor, so each one refers to the same view
   * for the binding's whole lifetime.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout affiliateHeader;
  @NonNull
  public final android.widget.ImageView cactusImg;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout haventBazaarItem;
  @NonNull
  public final android.widget.TextView headerSub;
  @NonNull
  public final android.widget.TextView headerTitle;

  /**
   * The subclass supplies the five views from its bindings array. The field count is passed on
   * unchanged to the base class.
   */
  protected ItemAffiliateItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout affiliateHeader
      , android.widget.ImageView cactusImg
      , androidx.constraintlayout.widget.ConstraintLayout haventBazaarItem
      , android.widget.TextView headerSub
      , android.widget.TextView headerTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.affiliateHeader = affiliateHeader;
    this.cactusImg = cactusImg;
    this.haventBazaarItem = haventBazaarItem;
    this.headerSub = headerSub;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static ItemAffiliateItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemAffiliateItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAffiliateItemHeaderBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.item_affiliate_item_header, root, attachToRoot, component);
  }
  @NonNull
  public static ItemAffiliateItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemAffiliateItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the header.
    return ViewDataBinding.<ItemAffiliateItemHeaderBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.item_affiliate_item_header, null, false, component);
  }
  @NonNull
  public static ItemAffiliateItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemAffiliateItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_affiliate_item_header layout, because the result is
    // cast to this type.
    return (ItemAffiliateItemHeaderBinding)bind(component, view, net.sytador.qpost.R.layout.item_affiliate_item_header);
  }
}
