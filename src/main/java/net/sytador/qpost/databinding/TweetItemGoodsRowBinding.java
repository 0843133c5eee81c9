/*
 * Declares the binding for the tweet_item_goods_row layout. It exposes nine views: price and
 * discount texts, the goods text and image card, the group-by arrow and quantity texts, the price
 * layout and the subtype title. It also holds four bindable variables: a view model, a store tweet
 * record and two Boolean start and last index flags. Setters are abstract and getters return the
 * last stored value. Static inflate and bind methods create the binding from the layout or attach
 * it to an existing view. The goods group binding includes this layout and drives it from its own
 * binding pass.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemGoodsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountGoodsDiscountPrice;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView goodsContent;

  @NonNull
  public final CardView goodsImage;

  @NonNull
  public final ImageView groupbyGoodsArrow;

  @NonNull
  public final TextView groupbyGoodsMaxQty;

  @NonNull
  public final TextView groupbyGoodsNowQty;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView subTypeTitle;

  /**
   * Each bindable field stays null until its setter runs, so the getters below can return null.
   */
  @Bindable
  protected MainTweetViewModel mViewModel;

  @Bindable
  protected StoreTweetInfo mData;

  /**
   * Boxed Booleans, so a flag can be null as well as true or false.
   */
  @Bindable
  protected Boolean mStartIndex;

  @Bindable
  protected Boolean mLastIndex;

  /**
   * Views arrive in a fixed parameter order and are stored as final, non-null fields, so each must
   * exist in the inflated layout.
   */
  protected TweetItemGoodsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountGoodsDiscountPrice, TextView discountPrice, TextView goodsContent,
      CardView goodsImage, ImageView groupbyGoodsArrow, TextView groupbyGoodsMaxQty,
      TextView groupbyGoodsNowQty, LinearLayout priceLayout, TextView subTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountGoodsDiscountPrice = discountGoodsDiscountPrice;
    this.discountPrice = discountPrice;
    this.goodsContent = goodsContent;
    this.goodsImage = goodsImage;
    this.groupbyGoodsArrow = groupbyGoodsArrow;
    this.groupbyGoodsMaxQty = groupbyGoodsMaxQty;
    this.groupbyGoodsNowQty = groupbyGoodsNowQty;
    this.priceLayout = priceLayout;
    this.subTypeTitle = subTypeTitle;
  }

  public abstract void setViewModel(@Nullable MainTweetViewModel ViewModel);

  @Nullable
  public MainTweetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable StoreTweetInfo Data);

  @Nullable
  public StoreTweetInfo getData() {
    return mData;
  }

  /**
   * Abstract, so the concrete binding decides how a new flag value is recorded and applied.
   */
  public abstract void setStartIndex(@Nullable Boolean StartIndex);

  @Nullable
  public Boolean getStartIndex() {
    return mStartIndex;
  }

  public abstract void setLastIndex(@Nullable Boolean LastIndex);

  @Nullable
  public Boolean getLastIndex() {
    return mLastIndex;
  }

  @NonNull
  public static TweetItemGoodsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component rather than an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemGoodsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.tweet_item_goods_row and returns its binding. root only
    // supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<TweetItemGoodsRowBinding>inflateInternal(inflater, R.layout.tweet_item_goods_row, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemGoodsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemGoodsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<TweetItemGoodsRowBinding>inflateInternal(inflater, R.layout.tweet_item_goods_row, null, false, component);
  }

  public static TweetItemGoodsRowBinding bind(@NonNull View view) {
    // Attaches a binding to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemGoodsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tweet_item_goods_row tree.
    return (TweetItemGoodsRowBinding)bind(component, view, R.layout.tweet_item_goods_row);
  }
}
