/*
 * Declares the binding for the tweet_item_goods_group layout. It holds that layout's card and root
 * views and three bindable variables: a view model, a store tweet record and a list position.
 * Their setters are left abstract, so the subclass decides how a new value is recorded and
 * reapplied. Static inflate methods build the view tree and the binding together, and bind
 * attaches a binding to a view that was already inflated from this layout. Callers obtain an
 * instance this way first and then set the variables.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemGoodsGroupBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentInfo;

  @NonNull
  public final RelativeLayout root;

  @Bindable
  protected MainTweetViewModel mViewModel;

  @Bindable
  protected StoreTweetInfo mData;

  @Bindable
  protected Integer mPosition;

  /**
   * Receives views already found in the inflated tree and stores them in final fields, so
   * contentInfo and root never change for the life of the binding.
   */
  protected TweetItemGoodsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView contentInfo, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentInfo = contentInfo;
    this.root = root;
  }

  /**
   * Abstract so the concrete binding can mark its own dirty bit and schedule a rebind; the
   * matching getter only reads the field, so it returns null until a value is set.
   */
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

  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static TweetItemGoodsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which the concrete binding later requires to
    // provide a CommonBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemGoodsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it, per LayoutInflater's rules.
    return ViewDataBinding.<TweetItemGoodsGroupBinding>inflateInternal(inflater, R.layout.tweet_item_goods_group, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemGoodsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemGoodsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<TweetItemGoodsGroupBinding>inflateInternal(inflater, R.layout.tweet_item_goods_group, null, false, component);
  }

  public static TweetItemGoodsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemGoodsGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tweet_item_goods_group tree.
    return (TweetItemGoodsGroupBinding)bind(component, view, R.layout.tweet_item_goods_group);
  }
}
