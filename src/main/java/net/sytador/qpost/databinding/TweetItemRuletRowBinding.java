/*
 * Declares the view fields and the three bindable variables (viewModel, data and position) for the
 * tweet_item_rulet_row layout, and leaves the setters abstract for a subclass to implement. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TweetItemRuletRowBinding extends ViewDataBinding {
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView admonIcon;

  @NonNull
  public final androidx.cardview.widget.CardView contentInfo;

  @NonNull
  public final android.widget.TextView discountGoodsDiscountPrice;

  @NonNull
  public final android.widget.TextView discountPrice;

  @NonNull
  public final android.widget.TextView goodsContent;

  @NonNull
  public final androidx.cardview.widget.CardView goodsImage;

  @NonNull
  public final android.widget.LinearLayout priceLayout;

  @NonNull
  public final android.widget.TextView registDate;

  @NonNull
  public final android.widget.RelativeLayout root;

  @NonNull
  public final android.view.View topMargin;

  @NonNull
  public final android.widget.TextView typeTitle;

  /**
   * Protected so that subclass setters can write it. The getter returns the last value set without
   * triggering a rebind.
   */
  @Bindable
  protected net.sytador.qpost.viewmodel.TweetViewModel mViewModel;

  @Bindable
  protected net.sytador.qpost.message.data.livesquare.StoreTweetInfo mData;

  @Bindable
  protected java.lang.Integer mPosition;

  /**
   * Only stores the views it is given. The subclass super call must pass them in this parameter
   * order, each cast from its bindings-array slot.
   */
  protected TweetItemRuletRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      de.hdodenhof.circleimageview.CircleImageView admonIcon,
      androidx.cardview.widget.CardView contentInfo,
      android.widget.TextView discountGoodsDiscountPrice,
      android.widget.TextView discountPrice,
      android.widget.TextView goodsContent,
      androidx.cardview.widget.CardView goodsImage,
      android.widget.LinearLayout priceLayout,
      android.widget.TextView registDate,
      android.widget.RelativeLayout root,
      android.view.View topMargin,
      android.widget.TextView typeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admonIcon = admonIcon;
    this.contentInfo = contentInfo;
    this.discountGoodsDiscountPrice = discountGoodsDiscountPrice;
    this.discountPrice = discountPrice;
    this.goodsContent = goodsContent;
    this.goodsImage = goodsImage;
    this.priceLayout = priceLayout;
    this.registDate = registDate;
    this.root = root;
    this.topMargin = topMargin;
    this.typeTitle = typeTitle;
  }

  /**
   * Abstract, so each implementation decides whether a new value marks the binding dirty and
   * triggers a rebind.
   */
  public abstract void setViewModel( @Nullable net.sytador.qpost.viewmodel.TweetViewModel viewModel);

  @Nullable
  public net.sytador.qpost.viewmodel.TweetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData( @Nullable net.sytador.qpost.message.data.livesquare.StoreTweetInfo data);

  @Nullable
  public net.sytador.qpost.message.data.livesquare.StoreTweetInfo getData() {
    return mData;
  }

  public abstract void setPosition( @Nullable java.lang.Integer position);

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static TweetItemRuletRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component. This is the only difference
    // between the two.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TweetItemRuletRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return androidx.databinding.ViewDataBinding.<TweetItemRuletRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_rulet_row, root, attachToRoot, component);
  }
  @NonNull
  public static TweetItemRuletRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TweetItemRuletRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return androidx.databinding.ViewDataBinding.<TweetItemRuletRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.tweet_item_rulet_row, null, false, component);
  }
  @NonNull
  public static TweetItemRuletRowBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TweetItemRuletRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from tweet_item_rulet_row, since bind is asked for a
    // binding of that layout id.
    return (TweetItemRuletRowBinding)bind(component, view, net.sytador.qpost.R.layout.tweet_item_rulet_row);
  }
}
