/*
 * Declares the row binding for the tweet_item_date_main layout. It holds three bindable values (a
 * MainTweetViewModel, a StoreTweetInfo and a position) in protected fields, and leaves their
 * setters to the implementation class, which is what marks the binding dirty. The getters only
 * read those fields. Every static inflate and bind overload resolves to the same layout id, and
 * the short forms pass DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public abstract class TweetItemDateMainBinding extends ViewDataBinding {
  @Bindable
  protected MainTweetViewModel mViewModel;

  @Bindable
  protected StoreTweetInfo mData;

  /**
   * Read back by getPosition. The implementation's setter stores it without marking anything
   * dirty, so a new position alone does not change what the row shows.
   */
  @Bindable
  protected Integer mPosition;

  protected TweetItemDateMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must mark the binding dirty and request a rebind here, or the date text would
   * keep showing the old view model's result.
   */
  public abstract void setViewModel(@Nullable MainTweetViewModel viewModel);

  public abstract void setData(@Nullable StoreTweetInfo data);

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public MainTweetViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public StoreTweetInfo getData() {
    return mData;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static TweetItemDateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemDateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is returned
    // detached.
    return ViewDataBinding.<TweetItemDateMainBinding>inflateInternal(inflater, R.layout.tweet_item_date_main, root, attachToRoot, component);
  }

  @NonNull
  public static TweetItemDateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TweetItemDateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given (root null, attachToRoot false), so the returned binding's root view is
    // not attached anywhere.
    return ViewDataBinding.<TweetItemDateMainBinding>inflateInternal(inflater, R.layout.tweet_item_date_main, null, false, component);
  }

  public static TweetItemDateMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TweetItemDateMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be the root of a
    // tweet_item_date_main layout.
    return (TweetItemDateMainBinding)bind(component, view, R.layout.tweet_item_date_main);
  }
}
