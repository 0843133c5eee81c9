/*
 * Declares the row binding for tweet_item_dealplus, exposing sixteen of its views as public final
 * fields so callers can set their content directly. The layout declares no variables, so this
 * class has no setters or getters beyond those fields. The implementation's constructor hands each
 * view in from the slot array built by mapBindings. Every static inflate and bind overload
 * resolves to the tweet_item_dealplus layout id, and the short forms fall back to
 * DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public abstract class TweetItemDealplusBinding extends ViewDataBinding {
  @NonNull
  public final TextView bazaarPrice;
  @NonNull
  public final TextView discountGoodsDiscountPrice;
  @NonNull
  public final TextView discountGoodsDiscountPriceArrow;
  @NonNull
  public final LinearLayout discountGoodsLayout;
  @NonNull
  public final TextView discountGoodsPrice;
  @NonNull
  public final TextView goodsContent;
  /**
   * The implementation casts its slot to SYTADOR_ImageRoundedView, so the layout must declare that
   * class at this id.
   */
  @NonNull
  public final SYTADOR_ImageRoundedView goodsImage;
  @NonNull
  public final ImageView groupbyGoodsArrow;
  @NonNull
  public final LinearLayout groupbyGoodsLayout;
  @NonNull
  public final TextView groupbyGoodsMaxQty;
  @NonNull
  public final TextView groupbyGoodsNowQty;
  @NonNull
  public final TextView groupbyGoodsPrice;
  @NonNull
  public final ConstraintLayout itemLayout;
  @NonNull
  public final TextView registDate;
  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topMargin;
  /**
   * The only view the implementation writes itself: it sets the text from a string resource on
   * each full rebind. Text that callers put here can therefore be replaced after invalidateAll.
   */
  @NonNull
  public final TextView typeTitle;

  /**
   * The view parameters come in alphabetical field order, not slot order. The implementation maps
   * each slot index onto the matching parameter.
   */
  protected TweetItemDealplusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bazaarPrice, TextView discountGoodsDiscountPrice,
      TextView discountGoodsDiscountPriceArrow, LinearLayout discountGoodsLayout,
      TextView discountGoodsPrice, TextView goodsContent, SYTADOR_ImageRoundedView goodsImage,
      ImageView groupbyGoodsArrow, LinearLayout groupbyGoodsLayout, TextView groupbyGoodsMaxQty,
      TextView groupbyGoodsNowQty, TextView groupbyGoodsPrice, ConstraintLayout itemLayout,
      TextView registDate, View topMargin, TextView typeTitle) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bazaarPrice = bazaarPrice;
    this.discountGoodsDiscountPrice = discountGoodsDiscountPrice;
    this.discountGoodsDiscountPriceArrow = discountGoodsDiscountPriceArrow;
    this.discountGoodsLayout = discountGoodsLayout;
    this.discountGoodsPrice = discountGoodsPrice;
    this.goodsContent = goodsContent;
    this.goodsImage = goodsImage;
    this.groupbyGoodsArrow = groupbyGoodsArrow;
    this.groupbyGoodsLayout = groupbyGoodsLayout;
    this.groupbyGoodsMaxQty = groupbyGoodsMaxQty;
    this.groupbyGoodsNowQty = groupbyGoodsNowQty;
    this.groupbyGoodsPrice = groupbyGoodsPrice;
    this.itemLayout = itemLayout;
    this.registDate = registDate;
    this.topMargin = topMargin;
    this.typeTitle = typeTitle;
  }

  @NonNull
  public static TweetItemDealplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemDealplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the inflated row stays
    // detached.
    return ViewDataBinding.<TweetItemDealplusBinding>inflateInternal(inflater, R.layout.tweet_item_dealplus, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemDealplusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemDealplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent (null root, attachToRoot false), the row comes back unattached, for example
    // for a caller that attaches it later.
    return ViewDataBinding.<TweetItemDealplusBinding>inflateInternal(inflater, R.layout.tweet_item_dealplus, null, false, component);
  }

  public static TweetItemDealplusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemDealplusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tweet_item_dealplus layout.
    return (TweetItemDealplusBinding)bind(component, view, R.layout.tweet_item_dealplus);
  }
}
