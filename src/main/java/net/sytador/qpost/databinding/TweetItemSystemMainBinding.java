/*
 * Declares the typed view fields of the tweet_item_system_main layout and its three bindable
 * variables: position, data and view model. It also provides the factory methods that inflate or
 * bind the layout. The setters are abstract, and the getters return the protected fields as last
 * stored, or null before any set. Every inflate and bind overload reaches ViewDataBinding with
 * R.layout.tweet_item_system_main, using DataBindingUtil.getDefaultComponent() when no component
 * is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class TweetItemSystemMainBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected StoreTweetInfo mData;

  @Bindable
  protected MainTweetViewModel mViewModel;

  protected TweetItemSystemMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLayout, TextView content, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.content = content;
    this.image = image;
  }

  /**
   * The implementation stores the value in mPosition and requests a rebind. A null position is
   * treated as 0 when bindings execute.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Null is accepted. Bindings then leave the content text empty, and clicks on the card do
   * nothing.
   */
  public abstract void setData(@Nullable StoreTweetInfo data);

  @Nullable
  public StoreTweetInfo getData() {
    return mData;
  }

  public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

  @Nullable
  public MainTweetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TweetItemSystemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TweetItemSystemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it. With true, the inflated view becomes a child of root.
    return ViewDataBinding.<TweetItemSystemMainBinding>inflateInternal(inflater, R.layout.tweet_item_system_main, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemSystemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TweetItemSystemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TweetItemSystemMainBinding>inflateInternal(inflater, R.layout.tweet_item_system_main, null, false, component);
  }

  public static TweetItemSystemMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TweetItemSystemMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (TweetItemSystemMainBinding)bind(component, view, R.layout.tweet_item_system_main);
  }
}
