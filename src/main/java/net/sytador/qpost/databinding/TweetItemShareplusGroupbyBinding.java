/*
 * Declares nine view fields for the tweet_item_shareplus_groupby layout, along with static inflate
 * and bind methods that create or attach a binding for that layout. It declares no bindable
 * variables or setters, so callers fill these views directly through the public fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class TweetItemShareplusGroupbyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView goodsBenefitPaymentPrice;

  @NonNull
  public final android.widget.TextView goodsContent;

  @NonNull
  public final android.view.View goodsDivideLine;

  @NonNull
  public final net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView goodsImage;

  @NonNull
  public final android.widget.TextView goodsPrice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

  @NonNull
  public final android.widget.TextView registDate;

  @NonNull
  public final android.view.View topMargin;

  @NonNull
  public final android.widget.TextView typeTitle;

  /**
   * Only stores the views it is given and forwards _localFieldCount to ViewDataBinding. A subclass
   * must pass the views in this parameter order.
   */
  protected TweetItemShareplusGroupbyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView goodsBenefitPaymentPrice,
      android.widget.TextView goodsContent, android.view.View goodsDivideLine,
      net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView goodsImage, android.widget.TextView goodsPrice,
      androidx.constraintlayout.widget.ConstraintLayout itemLayout, android.widget.TextView registDate,
      android.view.View topMargin, android.widget.TextView typeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsBenefitPaymentPrice = goodsBenefitPaymentPrice;
    this.goodsContent = goodsContent;
    this.goodsDivideLine = goodsDivideLine;
    this.goodsImage = goodsImage;
    this.goodsPrice = goodsPrice;
    this.itemLayout = itemLayout;
    this.registDate = registDate;
    this.topMargin = topMargin;
    this.typeTitle = typeTitle;
  }

  @NonNull
  public static TweetItemShareplusGroupbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. This is the only difference from the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemShareplusGroupbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<TweetItemShareplusGroupbyBinding>inflateInternal(inflater, R.layout.tweet_item_shareplus_groupby, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemShareplusGroupbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemShareplusGroupbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching it anywhere.
    return ViewDataBinding.<TweetItemShareplusGroupbyBinding>inflateInternal(inflater, R.layout.tweet_item_shareplus_groupby, null, false, component);
  }

  public static TweetItemShareplusGroupbyBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemShareplusGroupbyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from tweet_item_shareplus_groupby, since bind looks
    // up a binding for that layout id.
    return (TweetItemShareplusGroupbyBinding)bind(component, view, R.layout.tweet_item_shareplus_groupby);
  }
}
